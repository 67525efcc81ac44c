package app.chats

import java.io.File
import wamr.whatsrecovered.whatsdeleted.whatsremoved.unseen.recovery.recover.deleted.message.model.MediaModel

class ModifiedDateComparator : Comparator<MediaModel> {
    override fun compare(model1: MediaModel, model2: MediaModel): Int {
        // model2's time is read first, so compareValues receives the timestamps in the reverse order of
        // compare's parameters.
        val time2 = File(model2.name).lastModified()
        val time1 = File(model1.name).lastModified()
        return compareValues(time2, time1)
    }
}
