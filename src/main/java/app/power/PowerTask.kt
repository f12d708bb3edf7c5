/*
 * Runs one of three background jobs from a single Runnable, picked by kind, with target cast to
 * the type that job needs. The queue job takes jobs from a Dispatcher under its lock until none
 * remain, timing and logging each run only when FINE logging is on. The battery job reads the last
 * battery broadcast, appends a CSV row to a log file, trims that file, and posts itself again on
 * the service handler. The touch job replays a TouchView's pending motion event as a move or hover
 * move.
 */
package app.power

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import android.view.MotionEvent
import com.evtetro.fronteravoz.RadioService
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import java.util.logging.Logger

/** One Runnable class for three jobs, chosen by [kind]:
 *  0 = drain the [Dispatcher]'s job queue, logging each run when FINE logging is on
 *  1 = append a battery sample to the battery log and re-arm every 10 minutes
 *  anything else = resend the pending touch event of a [TouchView] */
class PowerTask(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                while (true) {
                    val d = target as Dispatcher
                    // Taking the next job while holding the dispatcher's lock keeps two workers
                    // from getting the same job; a null job ends this worker's loop.
                    val job: Job = synchronized(d) { d.nextJob() } ?: return
                    val queue = job.info!!
                    val loggable = Dispatcher.logger.isLoggable(Level.FINE)
                    // start stays -1 when FINE logging is off, and it is only read in branches
                    // guarded by loggable.
                    val start = if (loggable) {
                        val s = System.nanoTime(); logTask(job, queue, "starting"); s
                    } else -1L
                    try {
                        d.runJob(job)
                    } catch (e: Throwable) {
                        // After the replacement worker is submitted, rethrowing ends this worker,
                        // and the finally block still logs the failed run.
                        try {
                            // hand the loop to another worker before failing this one
                            (d.backend.executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (loggable) logTask(job, queue, "failed a run in ${formatDuration(System.nanoTime() - start)}")
                        }
                    }
                    if (loggable) logTask(job, queue, "finished run in ${formatDuration(System.nanoTime() - start)}")
                }
            }
            1 -> {
                val service = target as RadioService
                val battery = service.battery
                val session = service.session
                val phase = session.state.phase.name
                val context: Context = battery.service
                // Passing a null receiver registers nothing and returns the last sticky battery
                // broadcast, or null if there is none.
                val batt = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                if (batt != null) {
                    val level = batt.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale = batt.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                    if (level >= 0 && scale > 0) {
                        // Integer division: level 45 on scale 50 gives 90; the guard above keeps
                        // out the -1 default and division by zero.
                        val pct = level * 100 / scale
                        val charging = if (batt.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0) 1 else 0
                        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                        val screenOn = if (pm.isInteractive) 1 else 0
                        val file = battery.file
                        try {
                            // Row columns are epoch millis, percent, 1 if plugged in, 1 if the
                            // screen is interactive, and the session phase name.
                            file.appendText("${System.currentTimeMillis()},$pct,$charging,$screenOn,$phase\n")
                            // keep only the last 1500 lines once the log passes 200 kB
                            if (file.length() > 200_000L) {
                                val keep = file.readLines().takeLast(1500)
                                // The newline postfix restores the trailing newline that readLines
                                // drops, so the next append starts a fresh row.
                                file.writeText(keep.joinToString("\n", postfix = "\n"))
                            }
                        } catch (e: Exception) {
                            // the battery log is best-effort
                        }
                    }
                }
                // Reached even when no battery intent or a bad level was read, so sampling keeps
                // going.
                service.handler.postDelayed(this, 600_000L)   // re-arm in 10 minutes
            }
            else -> {
                val t = target as TouchView
                // Dropping this task from the view's queue first stops a second posted copy from
                // replaying the same event.
                t.removeCallbacks(this)
                val e = t.pending ?: return
                val mouse = e.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE
                val actionMasked = e.actionMasked
                // A mouse stops being replayed on hover exit or release; a touch stops only on
                // release.
                val resend = if (mouse) actionMasked != MotionEvent.ACTION_HOVER_EXIT
                        && actionMasked != MotionEvent.ACTION_UP
                else actionMasked != MotionEvent.ACTION_UP
                if (resend) {
                    // Hover enter and hover move replay as hover move; every other kept action
                    // replays as move.
                    val action = if (actionMasked != MotionEvent.ACTION_HOVER_MOVE
                        && actionMasked != MotionEvent.ACTION_HOVER_ENTER) MotionEvent.ACTION_MOVE
                    else MotionEvent.ACTION_HOVER_MOVE
                    (target as TouchView).dispatch(e, action, (target as TouchView).ghost, repeat = false)
                }
            }
        }
    }
}

// Kinds 0 and 2 are library code (OkHttp's TaskRunner loop, Compose's AndroidComposeView motion-event
// resend) that R8 merged into this class; nothing creates those kinds. These are the shapes they use.

private interface Dispatcher {
    /**
     * Supplies the executor that a failing worker uses to start its replacement.
     */
    val backend: Backend
    fun nextJob(): Job?
    fun runJob(job: Job)

    interface Backend {
        val executor: Executor
    }

    companion object {
        val logger: Logger = Logger.getLogger("okhttp3.internal.concurrent.TaskRunner")
    }
}

private interface Job {
    /**
     * The queue loop reads this as non-null and uses it as the queue label in log lines.
     */
    val info: Any?
}

/**
 * Writes at FINE as the queue, the job and the message, separated by spaces.
 */
private fun logTask(job: Job, queue: Any, message: String) = Dispatcher.logger.fine("$queue $job $message")

/**
 * Truncates to whole milliseconds: 1_999_999 ns gives "1 ms".
 */
private fun formatDuration(ns: Long) = "${ns / 1_000_000} ms"

private interface TouchView {
    val pending: MotionEvent?
    val ghost: Long
    fun removeCallbacks(action: Runnable): Boolean
    fun dispatch(event: MotionEvent, action: Int, eventTime: Long, repeat: Boolean)
}
