// Stand-in for the push notification SDK (obfuscated as c.e.b1); push is a service that is not
// rebuilt here. Starting the builder keeps its handlers in receivedHandler and openedHandler,
// where a delivered notification reaches them.
package c.e;

import android.content.Context;

public class b1 {

    public static m receivedHandler;
    public static l openedHandler;

    public static f_2 d(Context context) {
        return new f_2(context);
    }

    /** Sets the SDK up; a() starts it. */
    public static class f_2 {
        public final Context context;
        public m received;
        public l opened;
        public n display;
        public boolean setting;

        public f_2(Context context) {
            this.context = context;
        }

        public f_2 a(m handler) {
            received = handler;
            return this;
        }

        public f_2 a(l handler) {
            opened = handler;
            return this;
        }

        public f_2 a(n display) {
            this.display = display;
            return this;
        }

        public f_2 a(boolean setting) {
            this.setting = setting;
            return this;
        }

        public void a() {
            receivedHandler = received;
            openedHandler = opened;
        }
    }

    /** Called when the user opens a notification. */
    public interface l {
        void a(p0 result);
    }

    /** Called when a notification arrives. */
    public interface m {
        void a(n0 notification);
    }

    /** How a notification shows while the app is in front. */
    public enum n {
        Notification
    }
}
