/*
 * Turns the sound option off when it is on, then sends the owning screen back.
 */
package unnamed;

final class UncheckSoundAction implements Action {
    private ActiveScreen owner;

    UncheckSoundAction(ActiveScreen screen) {
        this.owner = screen;
    }

    public final void run() {
        if (ActiveScreen.soundOption.checked) {
            ActiveScreen.soundOption.checked = false;
        }

        this.owner.back();
    }
}
