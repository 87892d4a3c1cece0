/*
 * Maps a JSON element to a Uri by parsing its string value.
 */
package download

import android.net.Uri
import json.JsonElement
import json.JsonMapper

class UriMapper : JsonMapper<Uri> {

    override fun map(src: JsonElement): Uri = Uri.parse(src.asString())

}
