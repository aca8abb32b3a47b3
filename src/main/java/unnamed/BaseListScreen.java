/*
 * Abstract list screen that builds its visible rows from header and footer vectors and fetches a
 * channel's items from the network page by page. A subclass does the first load on open. Replies
 * arrive through addItems, which appends the contacts to the channel and keeps a paging entry last
 * while full pages come in. That entry's value counts the items loaded so far and is the offset
 * openEntry asks for next. insertEntry and removeEntry patch children in place, except while the
 * channel is loading.
 */
package unnamed;

import java.util.Vector;

public abstract class BaseListScreen extends BuddyListScreen
{

	protected Vector headerList;
	protected Vector footerList;
	/**
	 * Zero shows every header row; any other value shows only the first and last header and adds
	 * the select and menu commands, both disabled.
	 */
	protected int mode;
	/**
	 * Page size: a reply with at least this many contacts is taken to mean more items exist.
	 */
	private int maxItems;
	protected int itemHeight;
	private MenuItem selectButton;
	private MenuItem menuButton;

	public BaseListScreen()
	{
		maxItems = 10;
		mode = 0;
		itemHeight = FontHolder.mainFont.getHeight() + 5;
		menu.setHandler(new ChannelSelectAction(this));
	}

	public final void handleKey(int keyCode)
	{
		super.handleKey(keyCode);
	}

	protected void layout(int width, int height)
	{
		// Rows are rebuilt on each layout; headers are left out while the model is searching, and
		// footers are always appended.
		visibleItems = null;
		visibleItems = new Vector();
		if (!model.isSearching() && headerList != null)
		{
			if (mode == 0)
			{
				for (int i = 0; i < headerList.size(); i++)
				{
					visibleItems.addElement(headerList.elementAt(i));
				}
			}
			else
			{
				visibleItems.addElement(headerList.elementAt(0));
				selectButton = new MenuItem(Strings.getInstance().selectLabel, new SelectButtonAction(this));
				selectButton.enabled = false;
				addCommand(selectButton);
				menuButton = new MenuItem(Strings.getInstance().menuLabel, new MenuButtonAction(this));
				menuButton.enabled = false;
				addCommand(menuButton);
				visibleItems.addElement(headerList.elementAt(headerList.size() - 1));
			}
		}
		if (footerList != null)
		{
			for (int i = 0; i < footerList.size(); i++)
			{
				visibleItems.addElement(footerList.elementAt(i));
			}
		}
		super.layout(width, height);
	}

	protected void onOpen()
	{
		loadChannels(width / 2, menu.width);
	}

	protected abstract void loadChannels(int x, int y);

	protected void openChannel(ChannelItem item)
	{
		MainCanvas.showDefaultMessage();
		Network.getInstance().requestItems(Long.parseLong(item.channelId), 0);
	}

	protected void openEntry(Chatable entry)
	{
		MainCanvas.showDefaultMessage();
		// The paging entry's value is the count already loaded, so a value of "10" asks for items
		// from offset 10.
		Network.getInstance().requestItems(Long.parseLong(entry.channelId), Integer.parseInt(entry.getValue()));
	}

	public void addItems(String channelId, ChatContact contacts[])
	{
		// channelId must name a channel the model knows, since the found item is used directly
		// below.
		ChannelItem item = model.findChannel(channelId);
		// look up the existing paging entry of this channel
		Chatable cacheEntry = null;
		if (item != null && item.getChildren() != null)
		{
			for (int n = 0; n < item.getChildren().length; n++)
			{
				if (item.getChildren()[n].getName().equals(Strings.getInstance().pagingEntryName))
				{
					cacheEntry = item.getChildren()[n];
					break;
				}
			}
		}
		Chatable pagingEntry = cacheEntry;
		if (pagingEntry == null)
		{
			CacheEntry newEntry = new CacheEntry();
			pagingEntry = newEntry;
			newEntry.setName(Strings.getInstance().pagingEntryName);
			newEntry.setValue("0");
			newEntry.setKind((short)2);
			newEntry.setStatus(-8);
			newEntry.channelId = item.channelId;
			newEntry.selectable = false;
		}
		// Adds this reply to the running count, e.g. "10" plus 10 contacts gives "20".
		pagingEntry.setValue(String.valueOf(Integer.parseInt(pagingEntry.getValue()) + contacts.length));
		// The old paging entry comes out before the contacts go in, so when it is re-added it is
		// the last child.
		if (item.getChildren() != null && item.getChildren().length > 0)
		{
			item.removeChild(pagingEntry);
		}
		for (int i = 0; i < contacts.length; i++)
		{
			item.addChild(contacts[i]);
		}

		// With maxItems 10, a reply of 10 re-adds the paging entry and sets hasMore to 1; a reply
		// of 7 leaves it out and sets 0.
		if (contacts.length >= maxItems)
		{
			item.addChild(pagingEntry);
			item.hasMore = 1;
		}
		else
		{
			item.hasMore = 0;
		}
		item.setLoading(false);
		item.setStatus(-6);
		item.state = null;
		model.refresh();
		MainCanvas.closeCurrentScreen();
	}

	public final void insertEntry(Chatable entry, String channelId)
	{
		CacheEntry newEntry = (CacheEntry)entry;
		newEntry.refresh();
		ChannelItem channelItem = model.findChannel(channelId);
		if (channelItem.state != null && channelItem.state.equals(Strings.getInstance().loadingState))
		{
			return;
		}
		if (channelItem.getChildren() == null || channelItem.getChildren().length == 0)
		{
			channelItem.addChild(newEntry);
			return;
		}
		// The new entry goes first: [a, b] becomes [new, a, b].
		Chatable subEntries[] = new Chatable[channelItem.getChildren().length + 1];
		subEntries[0] = newEntry;
		for (int i = 0; i < channelItem.getChildren().length; i++)
		{
			subEntries[i + 1] = channelItem.getChildren()[i];
		}

		channelItem.setChildren(subEntries);
		model.refresh();
	}

	public final void removeEntry(String value, String channelId)
	{
		Chatable channelItem = model.findChannel(channelId);
		if (channelItem == null)
		{
			return;
		}
		Chatable subEntries[] = channelItem.getChildren();
		if (channelItem.state != null && channelItem.state.equals(Strings.getInstance().loadingState))
		{
			return;
		}
		if (subEntries == null || subEntries.length == 0)
		{
			return;
		}
		// Only a list with exactly one matching child changes; with none or several it is left as
		// it is.
		Chatable keptEntries[] = new Chatable[subEntries.length - 1];
		int n = 0;
		for (int i = 0; i < subEntries.length; i++)
		{
			if (subEntries[i] != null)
				if (subEntries[i].getValue().equals(value) && !subEntries[i].getName().equals(Strings.getInstance().pagingEntryName))
				{
				}
				else
				{
					if (n == keptEntries.length)
					{
						return;
					}
					keptEntries[n] = subEntries[i];
					n++;
				}
		}
		if (n < keptEntries.length)
		{
			return;
		} else
		{
			channelItem.setChildren(keptEntries);
			model.refresh();
			return;
		}
	}

}
