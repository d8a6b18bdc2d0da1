// Stand-in for ExoPlayer, which is not served here: creates a notification channel.
package d.f.a.b.t6;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Registers a notification channel with a localized name and optional description, only on API 26
 * and up.
 */
public final class a1 {
    private a1() {
    }

    public static void a(Context context, String id, int nameResourceId, int descriptionResourceId, int importance) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(id, context.getString(nameResourceId), importance);
            if (descriptionResourceId != 0) {
                channel.setDescription(context.getString(descriptionResourceId));
            }
            context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
