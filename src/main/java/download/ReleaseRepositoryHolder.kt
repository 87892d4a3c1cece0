package download

import android.net.Uri
import app.download4.ReleaseRepository
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ReleaseRepositoryHolder(
    val releaseRepository: ReleaseRepository
) {
    /** The Gson the stored download requests are written and read with; a request's Uri is kept as its text. */
    val gson = lazy {
        releaseRepository.gson.newBuilder().registerTypeHierarchyAdapter(Uri::class.java, object : TypeAdapter<Uri>() {
            override fun write(out: JsonWriter, value: Uri) { out.value(value.toString()) }
            override fun read(reader: JsonReader): Uri = Uri.parse(reader.nextString())
        }.nullSafe()).create()
    }

    /**
     * The map is built only on first access of the lazy value.
     */
    private val cache = lazy {
        mutableMapOf<Int, Any?>()
    }

}
