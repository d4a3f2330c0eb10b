package app.deeplink

import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlin.jvm.JvmStatic

/**
 * 泛型 Params 解码辅助类
 * 支持任意 Java/Kotlin 类型
 *
 * 用法 Java:
 *   ParamsDecoder.decodeModel(encodedParams, ProductParams.class)
 *
 * 用法 Kotlin:
 *   ParamsDecoder.decodeModel(encodedParams, ProductParams::class.java)
 */
object ParamsDecoder {

    /**
     * 解码 params 为指定类型的 Java 对象
     * 自动处理 JSON 解析，失败返回 null
     *
     * 用法 Java:
     *   ProductParams params = ParamsDecoder.decodeModel(encodedParams, ProductParams.class);
     *
     * 用法 Kotlin:
     *   val params: ProductParams? = ParamsDecoder.decodeModel(encodedParams, ProductParams::class.java)
     */
    @JvmStatic
    fun <T> decodeModel(encodedParams: String?, modelClass: Class<T>): T? {
        // Same leading-bracket and URL-decoding rules as DeepLinkParser.decodeParams. Each return
        // inside the when exits decodeModel itself, but here a blank decoded result is still
        // handed to Gson.
        val jsonString = encodedParams?.trim().orEmpty().let { raw ->
            when {
                raw.isEmpty() -> return null
                raw.startsWith("{") || raw.startsWith("[") -> raw
                else -> try {
                    URLDecoder.decode(raw, StandardCharsets.UTF_8.name())
                } catch (e: IllegalArgumentException) {
                    return null
                }
            }
        }

        return try {
            // A new Gson per call. JSON that does not fit modelClass throws JsonParseException and
            // becomes null.
            Gson().fromJson(jsonString, modelClass)
        } catch (_: JsonParseException) {
            null
        }
    }
}
