/*
 * Turns the sound option on when the settings option is unchecked, then sends the owning screen
 * back.
 */
package unnamed;

final class CheckSoundAction implements Action {
    private ActiveScreen owner;

    CheckSoundAction(ActiveScreen screen) {
        this.owner = screen;
    }

    public final void run() {
        if(!ActiveScreen.settingsOption.checked) {
            ActiveScreen.soundOption.checked = true;
        }

        this.owner.back();
    }
}
