package app.radio

/** An app update offered by the update manifest (see parseUpdateManifest); [url] is the APK to download. */
data class UpdateInfo(
    @JvmField val versionCode: Int,
    @JvmField val versionName: String,
    @JvmField val url: String,
    @JvmField val sha256: String,
    @JvmField val size: Long,
    @JvmField val minSdk: Int,
    @JvmField val mandatoryBelow: Int,
    @JvmField val notesEs: String,
    @JvmField val notesEn: String,
) {
    companion object {
        private val sha256Pattern = Regex("[0-9a-f]{64}")

        /** True for a SHA-256 digest written as 64 lower-case hex digits. */
        fun isValidSha256(s: String): Boolean = sha256Pattern.matches(s)
    }
}

typealias UpdateManifest = UpdateInfo
