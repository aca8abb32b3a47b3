/*
 * Only when the name input holds text that normalize leaves non-empty does it send an add-friend
 * request for the captured contact id, add a local entry, close the screen and confirm. The text
 * sent is the input as typed.
 */
package unnamed;

final class SaveFriendAction implements Action
{
	SaveFriendAction(ContactHolder contactHolder)
	{
	}

	public final void run()
	{
		if (FontHolder.normalize(MainCanvas.nameInput.getText()) != null && FontHolder.normalize(MainCanvas.nameInput.getText()).length() > 0)
		{
			Network.getInstance().addFriend(MainCanvas.nameInput.getText(), CameraCaptureScreen.contactId);
			MainCanvas.addFriendEntry(MainCanvas.nameInput.getText(), CameraCaptureScreen.contactId);
			MainCanvas.closeCurrentScreen();
			MainCanvas.showAlert(Strings.getInstance().savedMessage);
		}
	}
}
