package notificationcontent;

/**
 * Text of the reminder notification.
 */
public class NotificationContent {
    public final String text = "Your phone may need cleaning. Tap to scan it.";
}
