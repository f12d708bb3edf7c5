package com.evtetro.fronteravoz

import app.audio.UiState
import app.radio.RadioState

/** [UiState] with some fields replaced, keeping the levels (the Kotlin form of UiState's masked static copy). */
fun UiState.copy(
    radio: RadioState = this.radio,
    serviceRunning: Boolean = this.serviceRunning,
    transmitting: Boolean = this.transmitting,
    talker: String? = this.talker
) = UiState(radio, serviceRunning, transmitting, talker, micLevel, rxLevel)
