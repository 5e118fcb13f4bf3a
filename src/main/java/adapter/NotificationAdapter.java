/*
 * Lists PushNotification objects in a RecyclerView using the platform's two-line row: the
 * notification's text on the first line and its creation time as dd-MM-yyyy HH:mm on the second.
 * The list is the caller's own, so after changing it the owner must call notify methods.
 */
package adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eu.dorrivik.service2.model.PushNotification;

import java.util.List;

/** The push notifications: each one's text and when it was sent. */
public final class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {
    /**
     * Kept as passed, not copied.
     */
    public final List<PushNotification> notifications;

    public NotificationAdapter(List<PushNotification> notifications) {
        this.notifications = notifications;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PushNotification notification = notifications.get(position);
        holder.text.setText(notification.getText());
        // In this pattern MM is the month and mm is the minutes.
        holder.created.setText(DateFormat.format("dd-MM-yyyy HH:mm", notification.getCreated()));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;
        final TextView created;

        Holder(View view) {
            super(view);
            // These ids belong to android.R.layout.simple_list_item_2.
            text = view.findViewById(android.R.id.text1);
            created = view.findViewById(android.R.id.text2);
        }
    }
}
