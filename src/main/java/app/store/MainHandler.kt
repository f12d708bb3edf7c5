package app.store

import com.evtetro.fronteravoz.FronteraApp

/** The radio session's logger: hands each line to [FronteraApp.log]. */
class MainHandler {
    fun log(message: String) = FronteraApp.log(message)
}
