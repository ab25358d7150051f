/*
 * Callback for one event report: it logs the outcome under the "report" component, tagged with the
 * event name, and returns whether an answer arrived.
 */
package app.earn;

import com.selvirio.zenvetra.infra.zajax;
import com.selvirio.zenvetra.infra.zerr;
import com.zenvetra.AppLogger;

import org.json.JSONObject;

/** The answer to one event report (ZenveTraApi.sendRequest): logged; true when the backend answered. */
public final class HomeCallbacks implements zajax.aq_wrapper.callback {
    private static final zerr.comp log = AppLogger.newComponent("report");
    public final String event;

    public HomeCallbacks(String event) {
        this.event = event;
    }

    @Override
    public boolean run(String url, JSONObject answer) {
        // A null answer counts as a failed send; the url goes into the error line.
        if (answer == null) {
            log.err("report %s not sent: %s", event, url);
            return false;
        }
        log.notice("report %s sent", event);
        return true;
    }
}
