// Stand-in for the speech recognizer with semantic understanding that VoiceDialog listens to (the device
// microphone and an outside speech service, not available here). It hears only what a test's own call to hear()
// gives it: the semantic result JSON the service would answer. Otherwise it hears nothing.
package voicestub;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

/**
 * Captures no audio: it hands over only strings queued by hear(), one per hear or startListening
 * call, posted to the main looper.
 */
public class Recognizer {
	public interface Listener {
		void onResult(String semanticJson);
	}

	private static final LinkedList<String> heard = new LinkedList<String>();
	private static Listener active;

	/**
	 * What the user "says", as the service's semantic JSON; handed to the listening recognizer (or
	 * kept until one listens).
	 */
	public static synchronized void hear(String semanticJson) {
		heard.add(semanticJson);
		deliver();
	}

	public void startListening(Listener listener) {
		synchronized (Recognizer.class) {
			active = listener;
			deliver();
		}
	}

	public void stopListening() {
		synchronized (Recognizer.class) {
			active = null;
		}
	}

	private static void deliver() {
		if (active == null || heard.isEmpty()) {
			return;
		}
		final Listener listener = active;
		final String json = heard.removeFirst();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onResult(json);
			}
		});
	}
}
