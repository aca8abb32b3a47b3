/*
 * Asks the platform to open the stored URL, then ends the MIDlet; any exception from either call
 * is ignored.
 */
package unnamed;

import com.mg.ola.me.main.OlaMEMIDlet;

final class OpenUrlAction implements Action {
    private final String url;

    OpenUrlAction(ContactStore contactStore, String url) {
        this.url = url;
    }

    public final void run() {
        try {
            OlaMEMIDlet.instance.platformRequest(this.url);
            OlaMEMIDlet.instance.notifyDestroyed();
        } catch (Throwable e) {
        }

    }
}
