package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * Singleton cache of up to 30 media entries in the "cached_media_312" record store. Record 1 holds
 * the joined hosts and record 2 the entry list; media data lives in records 3 and up.
 */
public final class MediaCache {

	private String[] hosts;
	private String joinedHosts = "";
	private static MediaCache instance = null;
	private Vector entries;
	private RecordStore store;
	private boolean failed;
	private static final int MAX_CACHE_SIZE = 30;

	
	
	/**
	 * Closes the store when done and nulls it. On an empty store it creates records 1 and 2 so
	 * later setRecord(1) and setRecord(2) calls have a target.
	 */
	private void loadRecords() {
		//load the state+hosts
		try {
			int count = store.getNumRecords();
			if (count > 0) {
				try {
					byte[] recordBytes = store.getRecord(1);
					try {
						// Each record starts with a 4-byte length prefix, and the payload begins
						// at offset 4.
						int cacheLen = IntBytes.toInt(recordBytes[0], recordBytes[1], recordBytes[2], recordBytes[3]);
						if (cacheLen > 0) {
							byte[] cacheBytes = new byte[cacheLen];
							System.arraycopy(recordBytes, 4, cacheBytes, 0, cacheBytes.length);
							String res = new String(cacheBytes, 0, cacheBytes.length, "UTF-8");
							String[] resArray = StringUtil.split(res, "|");
							if (resArray != null && resArray.length > 0) {
								hosts = resArray;
								
								// A host list that fails parsing is dropped, and getHosts then
								// falls back to Defaults.hosts.
								if (!isValidHosts(hosts)) 
									hosts = null;
							}
						} else {
							hosts = null;
						}
					} catch (Throwable t) {}
					
					//load the entry list
					byte[] entryBytes = store.getRecord(2);
					if (entryBytes != null) {
						int cacheLen = IntBytes.toInt(entryBytes[0], entryBytes[1], entryBytes[2], entryBytes[3]);
						if (cacheLen > 0) {
							byte[] cacheBytes = new byte[cacheLen];
							System.arraycopy(entryBytes, 4, cacheBytes, 0, cacheBytes.length);
							String res = new String(cacheBytes, 0, cacheBytes.length, "UTF-8");
							String[] resArray = StringUtil.split(res, "|");
							if (resArray != null && resArray.length >= 3) {
								// The entry list is flat triples of name|size|recordId, so 7
								// fields load 2 entries and the leftover field is ignored.
								int len = resArray.length/3;
								entries = new Vector(MAX_CACHE_SIZE);
								for (int i = 0; i < len; i++) {
									if (i >= MAX_CACHE_SIZE) break;

									CacheEntry cacheEnt = new CacheEntry();
									String name = resArray[i*3];
									String size = resArray[i*3+1];
									String recordId = resArray[i*3+2];
									cacheEnt.setName(name);
									// A bad number throws and ends the load at the outer catch,
									// keeping only the entries added so far.
									cacheEnt.setSize(Integer.parseInt(size));
									cacheEnt.setRecordId(Integer.parseInt(recordId));
									
									entries.addElement(cacheEnt);
								}
							}
						}
					}
				} catch (Exception ex) {}
			} else {
				try {
					byte[] hostBytes = this.joinedHosts.getBytes("UTF-8");
					if (hostBytes == null || hostBytes.length == 0) {
						hostBytes = this.joinedHosts.getBytes();
					}
					// Record 1 has a fixed size of 500 bytes, so the joined hosts must fit in 496
					// bytes or arraycopy throws.
					byte[] mainRecord = new byte[500];
					byte[] lenBytes = IntBytes.intToBytes(hostBytes.length);
					mainRecord[0] = lenBytes[0];
					mainRecord[1] = lenBytes[1];
					mainRecord[2] = lenBytes[2];
					mainRecord[3] = lenBytes[3];
					System.arraycopy(hostBytes, 0, mainRecord, 4, hostBytes.length);
					
					store.addRecord(mainRecord, 0, mainRecord.length );

					//make the empty record for the entry list
					byte[] base = new byte[1504];
					base[0] = 0;
					base[1] = 0;
					base[2] = 0;
					base[3] = 0;
					store.addRecord(base, 0, base.length );
					
				} catch (Throwable t) {
					// This is the same layout as the try block, using the platform charset. An
					// exception here goes to the outer catch and sets failed.
					byte[] hostBytes = this.joinedHosts.getBytes();
					byte[] mainRecord = new byte[500];
					byte[] lenBytes = IntBytes.intToBytes(hostBytes.length);
					mainRecord[0] = lenBytes[0];
					mainRecord[1] = lenBytes[1];
					mainRecord[2] = lenBytes[2];
					mainRecord[3] = lenBytes[3];
					System.arraycopy(hostBytes, 0, mainRecord, 4, hostBytes.length);
					
					store.addRecord(mainRecord, 0, mainRecord.length );

					//make the empty record for the entry list
					byte[] base = new byte[1504];
					base[0] = 0;
					base[1] = 0;
					base[2] = 0;
					base[3] = 0;
					store.addRecord(base, 0, base.length );

				}
				
			}
		} catch (Throwable t) {
			failed = true;
		} finally {
			try {
				store.closeRecordStore();
				store = null;
			} catch (Throwable t) {
			}
		}
	}
		
	
	private MediaCache() {

		failed = false;
		
		//init the hosts and their joined form
		hosts = Defaults.hosts;
		joinedHosts = hosts[0];
		for (int i = 1; i < hosts.length; i++) {
			joinedHosts += "|" + hosts[i];
		}
		
		
		// Walks the stores: "cached_media" is deleted, and an existing "cached_media_312" is
		// opened and loaded. If neither is found, a new one is created.
		String[] records = RecordStore.listRecordStores();
		if (records == null) {
			//make the record store 
			try {
				store = RecordStore.openRecordStore("cached_media_312", true);
				
				loadRecords();
			} catch (Throwable t) {
				failed = true;
			} 
		} else {
			try {
				//check for existence of previous databases
				for (int i = 0; i < records.length; i++) {
					if (records[i] != null && records[i].equals("cached_media")) {
						try {
							RecordStore.deleteRecordStore("cached_media");
						} catch (Throwable t) {
						} 
					} else if (records[i] != null && records[i].equals("cached_media_312")) {
						store = RecordStore.openRecordStore("cached_media_312", false);
						
						loadRecords();
						// Returns at once so the store is not reopened with create=true.
						return;
					}
				}
				
				//if we are here, the current store does not exist yet
				store = RecordStore.openRecordStore("cached_media_312", true);
				
				loadRecords();
			} catch (Throwable t) {
				failed = true;
				try {
					// After a failure, drops the store so the next start rebuilds it from scratch.
					RecordStore.deleteRecordStore("cached_media_312");
				} catch (Throwable t2) {}
			} 
		}		
		
	}
	
	
	/**
	 * Caches the data under its name as the most recent entry, evicting the last entry when 30 are
	 * held. The store stays closed afterward, and any throw sets failed.
	 */
	public final void put(CacheEntry entry){
		try {
			if (failed) return;
			
			int recIndex = -1;
			
			try {
				if (store == null)
					store = RecordStore.openRecordStore("cached_media_312", false);
				
			} catch (Throwable t) {
				failed = true;
				return;
			} 
			
			if (entries == null) {
				entries = new Vector(MAX_CACHE_SIZE);
			}
			
			for (int i = 0, n = entries.size(); i < n; i++) {
				CacheEntry inEntry = (CacheEntry)entries.elementAt(i);
				if (entry.getName().equals(inEntry.getName())) {
					//if entry is already cached, just update the data and move the entry
					//up in the list
					if (inEntry.getRecordId() <= 0) {
						try {
							// Data over 30 KB is never stored, and the entry keeps recordId -1.
							if (entry.getData().length <= 30*1024) {
								byte[] data = entry.getData();
								data = pad(data);
								recIndex = store.addRecord(data, 0, data.length);
								inEntry.setRecordId(recIndex);
							}
						} catch (Throwable t) {
							failed = true;
						} finally {
							try {
								store.closeRecordStore();
								store = null;
							} catch (Throwable t) {
							}
						}
						//THIS MEANS THAT THE FILE IS IN STORE ALREADY
					}
					entries.removeElementAt(i);
					entries.insertElementAt(inEntry, 0);
					// Only a record added just now is written to record 2 below; otherwise the
					// new order lasts only until a reload.
					if (recIndex <= 0) {
						return;
					}
					store = RecordStore.openRecordStore("cached_media_312", false);
					break;
				}
			}
			
			//cache is full: reuse the record of the last entry
			if (recIndex <= 0 && entries.size() >= MAX_CACHE_SIZE) {
				// When failed is set, the last entry is still evicted and the new one gets
				// recordId -1.
				if(!failed) {
					CacheEntry toReplace = (CacheEntry)entries.elementAt(entries.size()-1);
					int replaceIndex = toReplace.getRecordId();
					
					if (replaceIndex > 0) {
						//replace old record with new one
						try {
							if (entry.getData().length <= 30*1024) {
								byte[] data = entry.getData();
								data = pad(data);
								// Records are padded to exactly 30 KB, so overwriting the evicted
								// slot never changes its size.
								store.setRecord(replaceIndex, data, 0, data.length);
								recIndex = replaceIndex;
							}
						} catch (Throwable t) {
							// Returns without evicting. The store was opened above, and this path
							// skips the finally that closes it.
							return;					
						} 
					} else {
						try {
							if (entry.getData().length <= 30*1024) {
								byte[] data = entry.getData();
								data = pad(data);
								recIndex = store.addRecord(data, 0, data.length);
							}
						} catch (Throwable t) {
							return;					
						} 
					}
				}
				//remove the last element from vector now that I know it has been
				//covered
				entries.removeElementAt(entries.size()-1);
				
				//now insert the new element in the vector
				CacheEntry newEntry = new CacheEntry();
				newEntry.setName(entry.getName());
				newEntry.setSize(entry.getSize());
				newEntry.setRecordId(recIndex);
				
				entries.insertElementAt(newEntry, 0);
			} else if (recIndex <= 0) {
				//add a new entry to store
				if(!failed) {
					try {
						if (entry.getData().length <= 30*1024) {
							byte[] data = entry.getData();
							data = pad(data);
							recIndex = store.addRecord(data, 0, data.length);

						}
					} catch (Throwable t) {
						recIndex = -1;
						failed = true;
					} 
				}

				//insert the new entry in the vector
				CacheEntry newEntry = new CacheEntry();
				newEntry.setName(entry.getName());
				newEntry.setSize(entry.getSize());
				newEntry.setRecordId(recIndex);
				
				
				entries.insertElementAt(newEntry, 0);				
			}					
			
			try {
				//write the entry list to record 2
				if (entries.size() > 0) {
					CacheEntry ce = (CacheEntry)entries.elementAt(0);
					
					String str = ce.getName() + "|" + ce.getSize() + "|" + ce.getRecordId();
					for (int i = 1, n = entries.size(); i < n; i++) {
						ce = (CacheEntry)entries.elementAt(i);
						
						str += "|" + ce.getName() + "|" + ce.getSize() + "|" + ce.getRecordId(); 
					}
					
					byte[] listBytes = null;
					try {
						listBytes = str.getBytes("UTF-8");
					} catch (Throwable t) {
						listBytes = str.getBytes();
					}
					if (listBytes != null) {
						// 1504 bytes, or more when the list is longer.
						byte[] base = new byte[Math.max(1504, listBytes.length + 4)];
						byte[] lenBytes = IntBytes.intToBytes(listBytes.length);
						base[0] = lenBytes[0];
						base[1] = lenBytes[1];
						base[2] = lenBytes[2];
						base[3] = lenBytes[3];
						System.arraycopy(listBytes, 0, base, 4, listBytes.length);
						store.setRecord(2, base, 0, base.length);
					}
				}
				 
			} catch (Throwable t) {
				//nothing to do
			} finally {
				try {
					store.closeRecordStore();
					store = null;
				} catch (Throwable t) {
				}
			}
		} catch (Throwable t) {
			failed = true;
			//nothing to do if it failed to get it to the record store
		}
		
		return;	
	}
	
	
	/**
	 * Only checks names in memory, so it is true even for entries with no stored record.
	 */
	public final boolean contains(String name){
		try {
			if (entries == null) return false;
			
			for (int i = 0, n = entries.size(); i < n; i++) {
				CacheEntry inEntry = (CacheEntry)entries.elementAt(i);
				if (inEntry.getName().equals(name)) return true;
			}
			return false;
		} catch (Throwable t) {
			return false;
		}
	}
	
	
	public final void markCached(CacheEntry[] listed){
		if (failed || listed == null || entries == null) return;
		
		try {
			for (int i = 0; i < listed.length; i++) {
				for (int j = 0, m = entries.size(); j < m; j++) {
					CacheEntry inEntry = (CacheEntry)entries.elementAt(j);
					if (listed[i].getName().equals(inEntry.getName())) {
						listed[i].setCached(true);
					} 
				}
			}
		} catch (Throwable t) {
			//just pass out
		}
	}
	
	/**
	 * A hit moves the entry to the front, but only in memory. It returns null when there is no
	 * record or reading fails.
	 */
	public final byte[] get(String name){
		if (failed) return null;
		if (entries == null) return null;
		
		try {
			for (int i = 0, n = entries.size(); i < n; i++) {
				CacheEntry inEntry = (CacheEntry)entries.elementAt(i);
				if (inEntry.getName().equals(name)) {
					entries.removeElementAt(i);
					entries.insertElementAt(inEntry, 0);
					
					int recId = inEntry.getRecordId();
					// Records 1 and 2 hold metadata, so only ids above 1 are media.
					if (recId > 1) {
						byte[] data = null;
						try {
							if (store == null)
								store = RecordStore.openRecordStore("cached_media_312", false);
							byte[] record = store.getRecord(recId);
							// Removes the 30 KB padding: a 1000-byte entry returns the first 1000
							// bytes.
							if (record.length == inEntry.getSize()) {
								data = record;
							} else {
								data = new byte[inEntry.getSize()];
								System.arraycopy(record, 0, data, 0, data.length);
							}
							
						} catch (Throwable t) {
							data = null;
						} finally {
							try {
								store.closeRecordStore();
								store = null;
							} catch (Throwable t) {
							}
						}
						
						return data;
					}					
					break;
				} 
			}
		} catch (Throwable t) {
			 failed = true;
		}
		return null;
	}
	
	
	

	/**
	 * Not synchronized, so the first call must not race another thread.
	 */
	public static MediaCache getInstance() {
		if (instance == null) {
			instance = new MediaCache();
		}
		return instance;
	}

	
	public final String[] getHosts() {
		if (hosts == null || hosts.length == 0) return Defaults.hosts;
		return hosts;
	}

	
	/**
	 * Only dotted four-part hosts are checked, and each part must parse as an int. Other hosts
	 * always pass.
	 */
	private static boolean isValidHosts(String[] hosts) {
		try {
			for (int i = 0; i < hosts.length; i++) {
				String[] parts = StringUtil.split(hosts[i], ".", -1);
				if (parts != null && parts.length == 4) {
					for (int j = 0; j < parts.length; j++) {
						Integer.parseInt(parts[j]);
					}
				}
			}
			return true;
		} catch (Throwable t) {
			return false;
		}
	}

	
	/**
	 * Moves an existing host to the front by swapping it with the first, or prepends a new one,
	 * then persists the list.
	 */
	public final void addHost(String host) {
		if (host == null) return;
		
		if (hosts == null || hosts.length <= 0) {
			hosts = new String[1];
			hosts[0] = host;
		} else {
			//first  see if the host exists in the array already and move it to
			//the first position for future use
			boolean found = false;
			for (int i = 0; i < hosts.length; i++) {
				if (host.equals(hosts[i])) {
					found = true;
					String temp = hosts[i];
					hosts[i] = hosts[0];
					hosts[0] = temp;
					break;
				}
			}
			
			if (!found) {
				//make an array with one more element
				String[] newHosts = new String[hosts.length+1];
				newHosts[0] = host;
				System.arraycopy(hosts, 0, newHosts, 1, hosts.length);
				hosts = newHosts;
			}
		}
		saveHosts(hosts);
	}

	
	private void saveHosts(String[] hosts) {
		if (hosts == null || hosts.length == 0) return;
		for (int i = 0; i < hosts.length; i++) {
			// A null host would store the text "null", so the save is skipped.
			if (hosts[i] == null) return;
		}
		
		try {
			//save the new hosts to db
			if (store == null)
				store = RecordStore.openRecordStore("cached_media_312", false);

			String joined = hosts[0];
			for (int i = 1; i < hosts.length; i++) {
				joined += "|" + hosts[i];
			}
			byte[] hostBytes = null;
			try {
				hostBytes = joined.getBytes("UTF-8");
			} catch (Throwable t) {
				hostBytes = joined.getBytes();
			}
			byte[] mainRecord = new byte[500];
			byte[] lenBytes = IntBytes.intToBytes(hostBytes.length);
			mainRecord[0] = lenBytes[0];
			mainRecord[1] = lenBytes[1];
			mainRecord[2] = lenBytes[2];
			mainRecord[3] = lenBytes[3];
			System.arraycopy(hostBytes, 0, mainRecord, 4, hostBytes.length);
			
			store.setRecord(1, mainRecord, 0, mainRecord.length);

			// In-memory hosts change only after record 1 is written.
			this.hosts = hosts;
		} catch (Throwable ex) {
			//nothing to do
		} finally {
			try {
				store.closeRecordStore();
				store = null;
			} catch (Throwable t) {
			}
		}
	}

	
	/**
	 * Pads data to exactly 30 KB. It returns null above that, and callers check the size first.
	 */
	private static byte[] pad(byte[] data) {
		final int FILE_SIZE = 30*1024;
		
		if (data.length > FILE_SIZE) return null;
		if (data.length == FILE_SIZE) return data;
		
		byte[] pad = new byte[FILE_SIZE];
		System.arraycopy(data, 0, pad, 0, data.length);
		return pad;
	}
	
}
