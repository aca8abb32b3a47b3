/*
 * Closes the current screen, shows a sending message and sends to the selection list's chosen
 * item, which must be a ChatContact, using the contact id held by CameraCaptureScreen.
 */
package unnamed;

final class SendToSelectedAction implements Action
{
	SendToSelectedAction(ChatMenuOwner chatMenuOwner)
	{
		super();
	}

	public final void run()
	{
		MainCanvas.closeCurrentScreen();
		MainCanvas.showMessageBox(Strings.getInstance().sendingMessage);
		ChatContact contact = (ChatContact)MainCanvas.selectionList.items[MainCanvas.selectionList.selectedIndex];
		MainCanvas.sendMessageTo(contact, CameraCaptureScreen.contactId, false);
	}
}
