/*
 * Turns each beep into 16-bit mono PCM built from a list of tone and pause steps. The samples are
 * written once into a static AudioTrack, and later requests replay that same buffer. play is the
 * only entry point; build runs just the first time an event is asked for.
 */
package com.evtetro.fronteravoz

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import app.audio.TalkEvent
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin

/** Plays the short radio beeps, one static [AudioTrack] per [TalkEvent], built on first use and kept in [tracks]. */
class ToneSynthesizer(val context: Context) {
    val tracks = HashMap<TalkEvent, AudioTrack>()

    fun play(event: TalkEvent) {
        try {
            // One lock covers both the lazy build and the stop/reload/play sequence, so two
            // callers cannot interleave on the same track.
            synchronized(tracks) {
                val track = tracks.getOrPut(event) { build(event) }
                track.stop()
                // A static track that has already played is stopped and reloaded so that play
                // starts again from the first sample.
                track.reloadStaticData()
                track.play()
            }
        } catch (e: Exception) {
            FronteraApp.log("tone $event failed ${e.javaClass.simpleName}")
        }
    }

    private fun build(event: TalkEvent): AudioTrack {
        // (Hz, ms) steps; 0 Hz is a pause.
        val steps = when (event) {
            TalkEvent.PERMIT -> listOf(880 to 60, 1320 to 90)
            TalkEvent.END -> listOf(1320 to 60, 880 to 90)
            TalkEvent.BUSY -> listOf(480 to 150, 0 to 80, 480 to 150)
            TalkEvent.RX_END -> listOf(660 to 60)
            TalkEvent.ERROR -> listOf(330 to 250)
            TalkEvent.CUT_IN -> listOf(988 to 80, 0 to 40, 988 to 80, 0 to 40, 988 to 80)
        }
        val rate = 24000
        // The buffer holds every step back to back. For BUSY, 150+80+150 = 380 ms at 24000 Hz
        // gives 9120 samples.
        val pcm = ShortArray(steps.sumOf { it.second } * rate / 1000)
        var i = 0
        for ((hz, ms) in steps) {
            val n = ms * rate / 1000
            for (k in 0 until n) {
                // The amplitude ramps linearly over 120 samples (5 ms at 24000 Hz) at both ends of
                // each step. A 0 Hz step stays silent because sin(0) is 0 for every k.
                val ramp = min(1.0, min(k, n - k) / 120.0)
                pcm[i++] = (sin(2 * PI * hz * k / rate) * ramp * 0.4 * Short.MAX_VALUE).toInt().toShort()
            }
        }
        val track = AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
            )
            .setAudioFormat(
                AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(rate)
                    .setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()
            )
            .setTransferMode(AudioTrack.MODE_STATIC)
            .setBufferSizeInBytes(pcm.size * 2)
            .build()
        // The whole buffer is written before the track is returned, so the first play already has
        // all the samples.
        track.write(pcm, 0, pcm.size)
        return track
    }
}
