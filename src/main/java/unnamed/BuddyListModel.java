package unnamed;

import java.util.Vector;

/**
 * Flattens the group array into the visible item list according to mode, and builds each group's
 * and contact's label and icon.
 */
public class BuddyListModel extends BuddyListBase {

	/** Mode hien thi: 0 hien thi tat ca, 1 chi hien thi contact online, 2 giu nguyen ten nhom */
	private int mode = 0;

	/**
	 * Ham tien hanh tao lai mang du lieu hien thi tu mang nhom
	 */
	protected final void rebuildData() {
		Vector temp;
		ChannelItem group;
		ChatContact contact;
		int nOnline;

		/** Danh sach tam */
		temp = new Vector();
		if (groups == null) {
			Log.message("Can not rebuild catchedData: Buddy List nulllllllllllllllllllllllllllllll");
			return;
		} else {
			// Group rows are always added, even when collapsed; only their contacts depend on the
			// collapsed flag and the mode.
			for (int i = 0; i < groups.length; i++) {
				if (groups[i].getType() == 2) { /** Nhom */
					group = (ChannelItem) groups[i];
					/** Them vao truoc da */
					temp.addElement(group);
					nOnline = 0;
					/** Mang du lieu con */
					if (group.getChildren() == null) { /** Neu Ko thi tao mang moi */
						// A group with null children gets an empty array, so the label code below
						// can read its length without a null check.
						group.setChildren(new Chatable[0]);
					} else { /** Neu co thi chi lay ra */
						for (int j = 0; j < group.getChildren().length; j++) { /** Lap qua */
							// Children are cast to ChatContact, so every child of a type-2 entry
							// has to be a contact or this throws ClassCastException.
							contact = (ChatContact) group.getChildren()[j];
							// The online count covers collapsed groups too, so a closed group
							// still shows its count.
							if (contact.getStatus() == 2) { /** Neu con online */
								nOnline++;
							}
							if (!group.isCollapsed()) {
								/** Neu nhom dang mo */
								if (mode != 1) { /** Neu Mode ko phai chi hien thi online */
									temp.addElement(contact);
								} else if (contact.getStatus() == 2) { /** Neu con online */
									temp.addElement(contact);
								}
							}
						}
					}
					// Mode 0 shows online over total, for example "Friends(3/10)". Mode 1 shows
					// only an online count, less hiddenCount when hiddenCount is positive. Mode 2
					// shows the bare name.
					if (mode == 0) { /** Neu mode la hien thi tat ca */
						group.setLabel(
								new StringBuffer(String.valueOf(group.getName())).append("(").append(nOnline).append("/").append(group.getChildren().length)
										.append(")").toString());
					} else if (mode == 1) { /** Mode la chi hien thi online */
						if (nOnline > 0) { /** Neu co online */
							if (group.hiddenCount > 0) {
								group.setLabel(
										new StringBuffer(String.valueOf(group.getName())).append("(").append(String.valueOf(nOnline - group.hiddenCount)).append(")")
												.toString());
							} else {
								group.setLabel(new StringBuffer(String.valueOf(group.getName())).append("(").append(nOnline).append(")").toString());
							}
						} else { /** Neu khong co nguoi nao online */
							group.setLabel(
									new StringBuffer(String.valueOf(group.getName())).append("(").append(nOnline).append(")").toString());
						}
					} else if (mode == 2) { /** Mode giu nguyen ten nhom */
						group.setLabel(group.getName());
					}
				} // end if group
				// This refresh runs once per group, before items has been rebuilt.
				refresh();
			}
		}
		// items is replaced by a new array, so callers must not keep an index from the old list.
		items = new Chatable[temp.size()];
		for (int i = 0; i < items.length; i++) {
			items[i] = (Chatable) temp.elementAt(i);
		}
		refresh();
	}

	/**
	 * Ham noi de set moi khi thay doi buddys
	 * 
	 * @param buddies
	 *            Mang nhom moi
	 */
	public final void setBuddies(ChannelItem[] buddies) {
		// A null or empty array clears groups, and the base class is still told about the change.
		if (buddies == null || buddies.length == 0) {
			groups = null;
			super.setBuddies(buddies);
			return;
		}

		ChatContact contact;
		for (int i = 0; i < buddies.length; i++) {
			// Labels, icons and display ids are rebuilt from scratch on every call.
			buddies[i].resetState();
			if (buddies[i].getChildren() != null) {
				for (int j = 0; j < buddies[i].getChildren().length; j++) {
					contact = (ChatContact) buddies[i].getChildren()[j];
						if (contact != null) {
							Log.debug(BuddyListModel.class, contact);

							/** ID cua contact */
							buddies[i].getChildren()[j].setDisplayId(contact.getUserId());
							if (contact.getStatusMessage() != null && contact.getStatusMessage().trim().length() > 0) { /** Neu co status thi ghep vao ten */
								String strName = contact.formatStatus(contact.getStatusMessage());
								String values[];
								// When the formatted status splits into two or more lines, the
								// first becomes the first line and the second goes to secondLine;
								// any further lines are dropped.
								if ((values = StringUtil.splitLines(strName)) != null && values.length > 1) { /** Neu tach lam ra 2 dong */
									strName = values[0];
									contact.secondLine = values[1];
								} else { /** Neu lam ra duoc 1 dong thi de dong duoi trong */
									contact.secondLine = null;
								}
								contact.setFirstLine(strName);
								buddies[i].getChildren()[j].setLabel(
										new StringBuffer(String.valueOf(contact.getContactName())).append(" - ").append(contact.getStatusMessage()).toString());
							} else { /** Status trong thi chi lay ten */
								buddies[i].getChildren()[j].setLabel(contact.getContactName());
							}
							if (contact.getBlockState() == 0) {
								if (contact.getStatus() == 2) {
									// An online, unblocked contact with unread messages keeps its
									// current icon.
									if (buddies[i].getChildren()[j].getUnreadCount() > 0) { /** Neu co unread messages */
									} else { /** Neu Khong co unread messages */ 
										buddies[i].getChildren()[j].setIcon(-4);
									}
								} else { /** Neu Kong co online */
									buddies[i].getChildren()[j].setIcon(-5);
								}
							} else {
								if (contact.getStatus() == 2) {
									buddies[i].getChildren()[j].setIcon(-3);
								} else {
									buddies[i].getChildren()[j].setIcon(-2);
								}
							}
							/** Khong phan quyen thi co icon say hi */
							if (contact.getPermission() == 0 && contact.getStatus() == 2) {
								contact.hintIcon = 0;
							} else { /** Neu co phan quyen */
								contact.hintIcon = -99; // khong lay icon say hi
							}
						} // end if contact
					}
				}
			buddies[i].setDisplayId(buddies[i].getGroupId());
			buddies[i].setLabel(buddies[i].getName());
			// Collapsed groups get icon -7 and expanded groups get -6; toggleGroup uses the same
			// pair.
			if (buddies[i].isCollapsed()) {
				buddies[i].setIcon(-7);
				continue;
			}
			buddies[i].setIcon(-6);
		}
		super.setBuddies(buddies);
		return;
	}

	/**
	 * Ham tra ve kieu mode hien thi hien tai
	 */
	public final int getMode() {
		return mode;
	}

	/**
	 * set mode hien thi
	 */
	public final void setMode(int nMode) {
		if (mode != nMode) {
			mode = nMode;
			// The list reloads only when the mode actually changes.
			reload();
		}
	}

	/**
	 * check xem co phai la group
	 */
	public final boolean isCurrentGroup() {
		// Assumes selectedIndex is a valid index into items.
		if (items[selectedIndex].getType() == 2) {
			return true;
		}
		return false;
	}

	/**
	 * Neu la nhom thi mo rong, neu dang mo rong thi dong lai
	 */
	public final void toggleGroup() {
		if (items[selectedIndex].getType() == 2) {
			ChannelItem group = (ChannelItem) items[selectedIndex];
			group.setCollapsed(!group.isCollapsed());
			if (group.isCollapsed()) {
				group.setIcon(-7);
			} else {
				group.setIcon(-6);
			}
			// The rows are rebuilt so the group's contacts appear or disappear.
			rebuildData();
		}
	}

	/**
	 * Dua contact len truoc contact offline dau tien trong nhom
	 * 
	 * @param contactID
	 */
	public final void raiseContact(String contactID) {
		Chatable group, temp;

		/** Vong lap tim contact */
		for (int i = 0; i < groups.length; i++) {
			if (groups[i].getChildren() != null) {
				for (int j = 0; j < groups[i].getChildren().length; j++) {
					if (groups[i].getChildren()[j].getId().equals(contactID)) {
						/** Doi cho len truoc */
						group = (ChannelItem) groups[i];
						// This is a single swap, not a shift, so the offline contact it displaces
						// ends up where the raised contact was.
						for (int k = 0; k < j; k++) {
							if (((ChatContact) group.getChildren()[k]).getStatus() == 2) {
								continue;
							}
							temp = group.getChildren()[k];
							group.getChildren()[k] = group.getChildren()[j];
							group.getChildren()[j] = temp;
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Dua contact xuong sau cac contact online dung sau no trong nhom
	 * 
	 * @param contactID
	 */
	public final void lowerContact(String contactID) {
		Chatable group, temp;

		for (int i = 0; i < groups.length; i++) {
			if (groups[i].getChildren() != null) {
				for (int j = 0; j < groups[i].getChildren().length; j++) {
					if (groups[i].getChildren()[j].getId().equals(contactID)) {
						group = (ChannelItem) groups[i];
						/** Chay bat dau tu sau thang con vua logout */
						for (int k = j + 1; k < group.getChildren().length; k++) {
							if (((ChatContact) group.getChildren()[k]).getStatus() != 2) {
								break;
							}
							// Adjacent swaps keep the relative order of the online contacts that
							// move up.
							temp = group.getChildren()[k - 1];
							group.getChildren()[k - 1] = group.getChildren()[k];
							group.getChildren()[k] = temp;
						}
					}
				}
			}
		}
	}
}
