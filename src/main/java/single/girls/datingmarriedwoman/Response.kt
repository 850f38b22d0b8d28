/*
 * Plain holder for the parsed JSON reply; image and url stay null until KnockKnock sets them.
 */
package single.girls.datingmarriedwoman

class Response {

    var enabled: Boolean = false
    var image: String? = null
    var url: String? = null

    override fun toString(): String {
        return "Response(enabled=$enabled, image=$image, url=$url)"
    }
}
