/*
 * Shows a confirm dialog whose confirm answer runs a ConfirmAnswerAction built from this action
 * and whose cancel answer runs MainCanvas.defaultListener.
 */
package unnamed;

final class ConfirmAction implements Action
{
	final ChannelListScreen list;

	ConfirmAction(ChannelListScreen list)
	{
		super();
		this.list = list;
	}

	public final void run()
	{
		String answers[] = { Strings.getInstance().confirmLabel, Strings.getInstance().cancelLabel };
		Action actions[] = new Action[2];
		actions[0] = new ConfirmAnswerAction(this);
		actions[1] = MainCanvas.defaultListener;
		MainCanvas.showDialogWithOptions(Strings.getInstance().confirmTitle, answers, actions, 1);
	}
}
