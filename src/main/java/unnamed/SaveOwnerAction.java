/*
 * Shows the wait message, marks a selection as pending in Settings and requests the selected
 * entry's contact. It then records that contact's id and name on CameraCaptureScreen and the
 * selected parent's value on ImageViewScreen for the screens that follow. The selection must be a
 * CacheEntry.
 */
package unnamed;

final class SaveOwnerAction implements Action
{
	private ChannelListScreen list;

	SaveOwnerAction(ChannelListScreen screen)
	{
		list = screen;
	}

	public final void run()
	{
		MainCanvas.showDefaultMessage();
		CacheEntry entry = (CacheEntry)list.model.getSelected();
		Settings.selectionPending = true;
		Network.getInstance().requestContact(entry.getContactId());
		if (entry.getCategory() != 9 && (entry.getCategory() == 10 || entry.getCategory() == 12 || entry.getCategory() == 11))
		{
			CameraCaptureScreen.contactId = entry.getContactId();
			CameraCaptureScreen.contactName = entry.getContactName();
			ImageViewScreen.parentId = list.model.getSelectedParent().getValue();
			return;
		}
		else
		{
			CameraCaptureScreen.contactId = entry.getContactId();
			CameraCaptureScreen.contactName = entry.getContactName();
			ImageViewScreen.parentId = list.model.getSelectedParent().getValue();
			return;
		}
	}
}
