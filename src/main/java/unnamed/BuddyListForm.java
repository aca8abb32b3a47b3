/*
 * Buddy list screen whose select key runs, in order, a pending action, the end of an edit, or the
 * selected contact's actions. Those actions are opening the chat when no items or menu exist,
 * running a lone item's action, or showing a popup menu of the items plus link and profile
 * entries. When the menu is already shown, select ends an edit or goes to the superclass. openItem
 * opens a chat in the shared chats screen.
 */
package unnamed;

public final class BuddyListForm extends ItemListScreen
{
	private BuddyListModel buddyModel;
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

	protected final void onSelect()
	{
		if (!menuShown)
		{
			if (pendingAction != null)
			{
				pendingAction.run();
				return;
			}
			if (buddyModel.isEditing())
			{
				buddyModel.stopEditing();
				return;
			}
			if (items == null || items.length <= 0 || menu == null)
			{
				openItem(buddyModel.getSelected(), true);
				return;
			}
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
				menu.entries = null;
				for (int i = 0; i < items.length; i++)
				{
					menu.add(items[i]);
				}

				String link;
				if ((link = ((ChatContact)buddyModel.getSelected()).link) != null)
				{
					int linkType = 0;
					String linkLabel = Strings.getInstance().openLinkLabel;
					if (link.toLowerCase().startsWith("rss://"))
					{
						linkLabel = Strings.getInstance().openFeedLabel;
						linkType = 1;
					} else
					{
						if (link.toLowerCase().startsWith("http://"))
						{
							linkType = 2;
						}
					}
					menu.add(new MenuItem(linkLabel, new RssLinkAction(this, linkType, link)));
				}
				CacheEntry profile;
				if ((profile = ((ChatContact)buddyModel.getSelected()).entry) != null)
				{
					String profileLabel = Strings.getInstance().profileLabel;
					// Profile type 3 takes the group label, 2 the page label, and any other type
					// the plain profile label.
					if (profile.getType() == 3)
					{
						profileLabel = Strings.getInstance().groupProfileLabel;
					} else if (profile.getType() == 2)
					{
						profileLabel = Strings.getInstance().pageProfileLabel;
					}
					menu.add(new MenuItem(profileLabel, new ProfileAction(this, profile)));
				}
				menu.showAt(contentWidth / 2, getMenuY());
				return;
			}
		}
		else if (buddyModel.isEditing() && pendingAction == null)
		{
			buddyModel.stopEditing();
		}
		else
		{
			super.onSelect();
		}
	}

	public static void openItem(Chatable item, boolean showWindow)
	{
		// showWindow true always opens the chat window; otherwise the chat is opened in the background
		// unless a chat window screen already exists.
		if (showWindow)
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
				MainCanvas.curtChatsScreen.openChat(item, showWindow);
			}
		}
	}

	public final void setModel(BuddyListBase listModel)
	{
		super.setModel(listModel);
		// The model must be a BuddyListModel; onSelect works through this typed reference.
		buddyModel = (BuddyListModel)listModel;
	}
}
