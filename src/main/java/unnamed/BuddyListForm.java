package unnamed;

public final class BuddyListForm extends ItemListScreen
{
	private BuddyListModel owner;
	public MenuItem items[];

	public BuddyListForm(int x, int y, int w, int h)
	{
		super(0, 0, w, h);
		items = null;
	}

	public final String getTitle()
	{
		return "buddyList";
	}

	/**
	 * Select order: a pending action runs first, then editing is stopped, then a single item runs
	 * directly, and several items open a popup menu.
	 */
	protected final void onSelect()
	{
		if (!menuShown)
		{
			if (pendingAction != null)
			{
				pendingAction.run();
				return;
			}
			if (owner.isEditing())
			{
				owner.stopEditing();
				return;
			}
			if (items == null || items.length <= 0 || menu == null)
			{
				// With no item list or no menu, the selection opens as a chat right away.
				openItem(owner.getSelected(), true);
				return;
			}
			// With exactly one item that has no action, selection does nothing.
			if (items.length <= 1)
			{
				if (items[0].action != null)
				{
					items[0].action.run();
					return;
				}
			}
			else
			{
				// The menu is rebuilt on every select, adding entries for the link and the profile
				// when the contact has them.
				menu.entries = null;
				for (int i = 0; i < items.length; i++)
				{
					menu.add(items[i]);
				}

				String s;
				if ((s = ((ChatContact)owner.getSelected()).link) != null)
				{
					int linkType = 0;
					String s1 = Strings.getInstance().openLinkLabel;
					if (s.toLowerCase().startsWith("rss://"))
					{
						s1 = Strings.getInstance().openFeedLabel;
						linkType = 1;
					} else
					{
						if (s.toLowerCase().startsWith("http://"))
						{
							linkType = 2;
						}
					}
					menu.add(new MenuItem(s1, new RssLinkAction(this, linkType, s)));
				}
				CacheEntry cacheentry;
				if ((cacheentry = ((ChatContact)owner.getSelected()).entry) != null)
				{
					String s2 = Strings.getInstance().profileLabel;
					// Type 3 uses the group profile label and type 2 the page profile label; any
					// other type keeps the plain profile label.
					if (cacheentry.getType() == 3)
					{
						s2 = Strings.getInstance().groupProfileLabel;
					} else if (cacheentry.getType() == 2)
					{
						s2 = Strings.getInstance().pageProfileLabel;
					}
					menu.add(new MenuItem(s2, new ProfileAction(this, cacheentry)));
				}
				menu.showAt(contentWidth / 2, getMenuY());
				return;
			}
		}
		else if (owner.isEditing() && pendingAction == null)
		{
			owner.stopEditing();
		}
		else
		{
			super.onSelect();
		}
	}

	public static void openItem(Chatable item, boolean flag)
	{
		// flag true always opens the chat window; otherwise the chat is opened in the background
		// unless a chat window screen already exists.
		if (flag)
		{
			MainCanvas.openChatWindow();
			MainCanvas.curtChatsScreen.openChat(item, true);
		} else
		{
			if (MainCanvas.chatWindowScreen == null)
			{
				MainCanvas.curtChatsScreen.openChat(item, false);
			} else
			{
				MainCanvas.showChatWindow();
				MainCanvas.curtChatsScreen.openChat(item, flag);
			}
		}
	}

	public final void setModel(BuddyListBase o)
	{
		super.setModel(o);
		owner = (BuddyListModel)o;
	}
}
