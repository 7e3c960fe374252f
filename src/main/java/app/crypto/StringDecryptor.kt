package app.crypto

import codec.Base64Codec

object StringDecryptor {
    // Base64-decodes the input, then decrypts the bytes with the given key
    @JvmStatic
    fun decryptString(src: ByteArray, key: Int): String {
        val decoded = Base64Codec.decode(src, 0)
        // Decryption works on the raw decoded bytes, so decoding must run first.
        return StringDecoder2.decrypt(decoded, key)
    }

    @JvmStatic
    fun decode(src: ByteArray, key: Int): String = decryptString(src, key)

    @JvmStatic
    fun decrypt(src: ByteArray, key: Int): String = decryptString(src, key)

    @JvmStatic
    fun dm(src: ByteArray, key: Int): String = decryptString(src, key)
}
