/*
 * Handles a click on a search result row by saving that row's chat story under the key
 * "position_text" and then finishing the hosting activity.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import io.paperdb.Paper
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.activites.ActivityChatDetail

class ChatDetailClickListener(
    val holder: ChatSearchAdapter,
    val position: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The context is later cast to Activity, so the adapter's context must be an Activity or
        // the click throws a ClassCastException.
        val d: Context? = holder.context
        val intent = Intent(d, ActivityChatDetail::class.java)
        Paper.book().write(
            "position_text",
            holder.chats[position].story
        )
        intent.putExtra(
            "position_text",
            holder.chats[position].story
        )
        (d as Activity).finish()
    }
}
