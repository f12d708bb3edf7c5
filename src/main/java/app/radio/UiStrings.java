/*
 * Holds the app's on-screen text in Spanish and English and returns one string for each key. Two
 * static tables map each Strings key to its wording in one language, and both are built once when
 * the class is initialised. translate takes a key and a SpeechLocale and reads the table for that
 * locale. If the key is missing it falls back first to the Spanish text and then to the key's own
 * name, so a lookup never yields null. Callers need no set-up and no call order, because both
 * tables exist before translate can run and nothing in this class changes them afterwards.
 */
package app.radio;

import java.util.Map;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The class is abstract and every field and method on it is static, so callers use
 * UiStrings.translate directly. The anonymous subclass in INSTANCE is the only object of this
 * type, and it carries no state of its own.
 */
public abstract class UiStrings {
    /** The one instance, as the Kotlin object had it. */
    public static final UiStrings INSTANCE = new UiStrings() { };

    /**
     * The Spanish table serves ES_MX and is also the fallback for EN. It is built with Kotlin's
     * mapOf from Pair entries, and if a key appears twice the later pair's value wins. A
     * duplicated line therefore replaces the earlier text without any error. The field is declared
     * as Object, so readers must cast it to Map, as translate does. Some values match the English
     * table, such as brand, numberHint and wifi. The spanish and english keys name each language
     * in that language, so the language picker reads the same whichever language the UI uses.
     */
    public static final Object spanishStrings = MapsKt.mapOf(
            new Pair<>(Strings.brand, "Frontera Talk"),
            new Pair<>(Strings.activationTitle, "Activa tu radio"),
            new Pair<>(Strings.activationBody, "Escribe el número que te dieron en la tienda y el código de activación. Este teléfono guarda el código para la próxima vez que entres."),
            new Pair<>(Strings.numberLabel, "Tu número"),
            new Pair<>(Strings.numberHint, "33*10001"),
            new Pair<>(Strings.codeLabel, "Código de la tienda"),
            new Pair<>(Strings.codeHint, "Te lo dan en el mostrador"),
            new Pair<>(Strings.activate, "Activar"),
            new Pair<>(Strings.badNumber, "El número va como 33*10001."),
            new Pair<>(Strings.missingCode, "Falta el código que te dieron en la tienda."),
            new Pair<>(Strings.talk, "HABLAR"),
            new Pair<>(Strings.talking, "HABLANDO"),
            new Pair<>(Strings.closedMic, "CERRADO"),
            new Pair<>(Strings.nobodyTalking, "Nadie habla"),
            new Pair<>(Strings.someoneTalking, "Habla"),
            new Pair<>(Strings.channel, "Canal"),
            new Pair<>(Strings.crew, "Cuadrilla"),
            new Pair<>(Strings.settings, "Ajustes"),
            new Pair<>(Strings.language, "Idioma"),
            new Pair<>(Strings.spanish, "Español"),
            new Pair<>(Strings.english, "English"),
            new Pair<>(Strings.forget, "Olvidar este teléfono"),
            new Pair<>(Strings.forgetBody, "Borra el número y el código de este teléfono. Hay que activarlo otra vez en la tienda."),
            new Pair<>(Strings.cancel, "Cancelar"),
            new Pair<>(Strings.retry, "Reintentar"),
            new Pair<>(Strings.understood, "Entendido"),
            new Pair<>(Strings.kickedTitle, "Te sacaron del radio"),
            new Pair<>(Strings.shopHint, "Pasa por la tienda. Tu número se queda."),
            new Pair<>(Strings.connecting, "Conectando"),
            new Pair<>(Strings.live, "En el aire"),
            new Pair<>(Strings.reconnecting, "Buscando señal"),
            new Pair<>(Strings.noCoverage, "Sin cobertura"),
            new Pair<>(Strings.cellular, "Datos del celular"),
            new Pair<>(Strings.wifi, "Wi-Fi"),
            new Pair<>(Strings.wired, "Cable"),
            new Pair<>(Strings.signalGood, "Señal buena"),
            new Pair<>(Strings.signalFair, "Señal regular"),
            new Pair<>(Strings.signalWeak, "Señal débil"),
            new Pair<>(Strings.signalUnknown, "Midiendo señal"),
            new Pair<>(Strings.joinChannel, "Entrar al canal"),
            new Pair<>(Strings.onShift, "El radio sigue con la pantalla bloqueada. Puedes cerrar la app: vas a oír a la cuadrilla."),
            new Pair<>(Strings.pttReady, "El botón del radio y el de los audífonos también hablan, aunque el teléfono esté bloqueado."),
            new Pair<>(Strings.wrongCode, "Ese código no es el de la tienda. Pregunta en el mostrador."),
            new Pair<>(Strings.floorBusy, "Espera: alguien más está hablando."),
            new Pair<>(Strings.badUser, "Ese número no lo acepta el servidor."),
            new Pair<>(Strings.nameInUse, "Este número ya está conectado en otro teléfono."),
            new Pair<>(Strings.serverFull, "El radio está lleno. Reintenta en un momento."),
            new Pair<>(Strings.about, "Voz con Opus (BSD). Frontera Talk no usa el nombre ni el tono de Nextel."),
            new Pair<>(Strings.connection, "Conexión"),
            new Pair<>(Strings.holdToTalk, "Mantén presionado para hablar. Suelta para escuchar."),
            new Pair<>(Strings.talkToggleHint, "Toca dos veces para hablar. Toca dos veces otra vez para dejar de hablar."),
            new Pair<>(Strings.leave, "Salir del canal"),
            new Pair<>(Strings.back, "Volver"),
            new Pair<>(Strings.emptyChannel, "Nadie más en este canal"),
            new Pair<>(Strings.listening, "Escuchando"),
            new Pair<>(Strings.fixCode, "Corregir código"),
            new Pair<>(Strings.dataThisMonth, "Datos este mes"),
            new Pair<>(Strings.welcomeTitle, "Bienvenido a Frontera Talk"),
            new Pair<>(Strings.welcomeBody, "Tu radio en el celular. En un minuto quedas listo para hablar con tu cuadrilla."),
            new Pair<>(Strings.start, "Empezar"),
            new Pair<>(Strings.linkActivated, "Tu número y tu código ya vienen en el enlace. No tienes que escribir nada."),
            new Pair<>(Strings.typeInstead, "Escribir número y código"),
            new Pair<>(Strings.permMicTitle, "Micrófono"),
            new Pair<>(Strings.permMicBody, "Para que tu cuadrilla te oiga cuando aprietes HABLAR. Solo se usa mientras aprietas el botón."),
            new Pair<>(Strings.permNotifTitle, "Avisos"),
            new Pair<>(Strings.permNotifBody, "Un aviso fijo muestra que el radio está prendido. Así Android no lo apaga y oyes a la cuadrilla con la pantalla bloqueada."),
            new Pair<>(Strings.permBatteryTitle, "Batería"),
            new Pair<>(Strings.permBatteryBody, "Deja que el radio siga prendido aunque el teléfono ahorre batería. Si no, el teléfono puede cortar el radio a media jornada."),
            new Pair<>(Strings.allow, "Permitir"),
            new Pair<>(Strings.notNow, "Ahora no"),
            new Pair<>(Strings.permDenied, "Sin este permiso el radio no funciona bien. Puedes darlo en Ajustes."),
            new Pair<>(Strings.openSettings, "Abrir Ajustes"),
            new Pair<>(Strings.testTitle, "Prueba tu voz"),
            new Pair<>(Strings.testBody, "Mantén presionado y di: “Probando, uno, dos, tres”. Al soltar, oyes cómo te escucha tu cuadrilla."),
            new Pair<>(Strings.testHold, "MANTÉN PARA PROBAR"),
            new Pair<>(Strings.testRecording, "Escuchando tu voz…"),
            new Pair<>(Strings.testPlaying, "Así te oye tu cuadrilla"),
            new Pair<>(Strings.testHeard, "Te escuchamos. Tu voz llega clara."),
            new Pair<>(Strings.testNotHeard, "No se oyó tu voz. Habla más cerca del teléfono y prueba otra vez."),
            new Pair<>(Strings.testConnected, "Conectado al radio. Listo para hablar."),
            new Pair<>(Strings.testWaiting, "Conectando al radio…"),
            new Pair<>(Strings.done, "Listo"),
            new Pair<>(Strings.requesting, "Pidiendo turno…"),
            new Pair<>(Strings.reconnectingIn, "Sin señal, reconectando"),
            new Pair<>(Strings.noCoverageReconnecting, "Sin señal, reconectando. El radio vuelve solo."),
            new Pair<>(Strings.codeRevoked, "El código de este teléfono ya no sirve. Pasa por la tienda por uno nuevo. Tu número se queda."),
            new Pair<>(Strings.billingStopped, "Pasa por la tienda. Tu número se queda."),
            new Pair<>(Strings.notifChannel, "Radio prendido"),
            new Pair<>(Strings.notifListening, "Escuchando a la cuadrilla"),
            new Pair<>(Strings.notifTalking, "Hablando"),
            new Pair<>(Strings.notifReconnecting, "Sin señal, reconectando"),
            new Pair<>(Strings.notifStopped, "Radio detenido. Toca para ver por qué."),
            new Pair<>(Strings.notifOpenToTalk, "Abre la app una vez para poder hablar con el botón."),
            new Pair<>(Strings.update, "Actualizar"),
            new Pair<>(Strings.updateAvailable, "Hay una versión nueva"),
            new Pair<>(Strings.updateBody, "Trae mejoras para el radio. Toma un minuto."),
            new Pair<>(Strings.updateNow, "Actualizar ahora"),
            new Pair<>(Strings.updateLater, "Después"),
            new Pair<>(Strings.updateDownloading, "Descargando…"),
            new Pair<>(Strings.updateBad, "La descarga no pasó la revisión de seguridad. No se instaló nada."),
            new Pair<>(Strings.pttButtons, "Botones para hablar"),
            new Pair<>(Strings.pttLearn, "Enseñar el botón del radio"),
            new Pair<>(Strings.pttLearnBody, "Aprieta ahora el botón lateral de tu radio."),
            new Pair<>(Strings.pttLearned, "Listo. Ese botón ya habla."),
            new Pair<>(Strings.pttHeadset, "El botón de los audífonos Bluetooth también habla: aprieta una vez para hablar y otra para soltar."),
            new Pair<>(Strings.members, "En el canal"),
            new Pair<>(Strings.version, "Versión"),
            new Pair<>(Strings.someoneElse, "Alguien más"),
            new Pair<>(Strings.you, "Tú"),
            new Pair<>(Strings.storingIndicator, "Conversaciones guardadas y transcritas"),
            new Pair<>(Strings.storingDetail, "El audio de este canal se guarda y se transcribe por 90 días."),
            new Pair<>(Strings.consentTitle, "Antes de empezar"),
            new Pair<>(Strings.consentBody, "Frontera Talk está en prueba (beta). Lee y acepta estos tres puntos."),
            new Pair<>(Strings.consentTerms, "Términos de la prueba"),
            new Pair<>(Strings.consentTermsText, "[Texto de los términos de la prueba pendiente de aprobación.]"),
            new Pair<>(Strings.consentPrivacy, "Privacidad"),
            new Pair<>(Strings.consentPrivacyText, "[Resumen de privacidad pendiente de aprobación.] Aviso completo: radioapp.example/privacidad"),
            new Pair<>(Strings.consentRecording, "Conversaciones guardadas y transcritas"),
            new Pair<>(Strings.consentRecordingText, "El audio de este canal se guarda y se transcribe por 90 días. Tu voz queda guardada aunque nadie la escuche en vivo."),
            new Pair<>(Strings.consentAccept, "Acepto"),
            new Pair<>(Strings.consentCheck, "Leí y acepto"),
            new Pair<>(Strings.consentAccepted, "Aceptado"),
            new Pair<>(Strings.consentDraft, "Versión borrador"),
            new Pair<>(Strings.noEmergency, "Todavía no hay botón de emergencia. En una emergencia, llame al 911."),
            new Pair<>(Strings.batteryTitle, "Batería"),
            new Pair<>(Strings.batteryUse, "Uso medido"),
            new Pair<>(Strings.batteryPer10h, "por turno de 10 horas"),
            new Pair<>(Strings.batteryMeasuring, "Midiendo… (se necesita al menos 1 hora sin cargar)"),
            new Pair<>(Strings.groups, "Grupos"),
            new Pair<>(Strings.talkGroup, "Hablas en"),
            new Pair<>(Strings.scanTitle, "Escuchar también"),
            new Pair<>(Strings.scanHint, "Marca los grupos que quieres oír además del tuyo."),
            new Pair<>(Strings.homeGroup, "Tu grupo"),
            new Pair<>(Strings.backHome, "Volver a mi grupo"),
            new Pair<>(Strings.allcall, "LLAMADA GENERAL"),
            new Pair<>(Strings.allcallHold, "Mantén para hablar a todos"),
            new Pair<>(Strings.allcallOn, "Hablas a todos los grupos"),
            new Pair<>(Strings.cutIn, "Llamada general del jefe"),
            new Pair<>(Strings.allcallBusy, "Hay una llamada general. Espera a que termine."),
            new Pair<>(Strings.rateLimited, "Espera un momento y vuelve a intentar."),
            new Pair<>(Strings.allcallNotAllowed, "Este radio no puede hacer llamada general en este grupo."),
            new Pair<>(Strings.scanLimit, "Ya escuchas el máximo de grupos."),
            new Pair<>(Strings.scanRefused, "Algunos grupos no se pudieron agregar."),
            new Pair<>(Strings.notMember, "Este radio no es parte de ese grupo."),
            new Pair<>(Strings.monitoring, "Escuchando"),
            new Pair<>(Strings.groupsChanged, "La oficina cambió tus grupos."),
            new Pair<>(Strings.doneSelecting, "Listo")
    );

    /**
     * The English table mixes entries made with new Pair and with TuplesKt.to. Both build the same
     * kind of Pair, so mapOf treats them alike and either style can be used for new lines. A key
     * left out of this table still shows on screen, but in Spanish, because translate falls back
     * to spanishStrings. A missing English line therefore gives mixed-language screens rather than
     * blank labels or a crash. As in the Spanish table, a key listed twice keeps only its last
     * value.
     */
    public static final Object englishStrings = MapsKt.mapOf(
            new Pair<>(Strings.brand, "Frontera Talk"),
            new Pair<>(Strings.activationTitle, "Activate your radio"),
            new Pair<>(Strings.activationBody, "Enter the number from the shop and the activation code. This phone saves the code for the next time you sign in."),
            new Pair<>(Strings.numberLabel, "Your number"),
            new Pair<>(Strings.numberHint, "33*10001"),
            new Pair<>(Strings.codeLabel, "Shop code"),
            new Pair<>(Strings.codeHint, "They give it to you at the counter"),
            new Pair<>(Strings.activate, "Activate"),
            new Pair<>(Strings.badNumber, "The number looks like 33*10001."),
            new Pair<>(Strings.missingCode, "Enter the code from the shop."),
            new Pair<>(Strings.talk, "TALK"),
            new Pair<>(Strings.talking, "TALKING"),
            new Pair<>(Strings.closedMic, "CLOSED"),
            new Pair<>(Strings.nobodyTalking, "Nobody is talking"),
            new Pair<>(Strings.someoneTalking, "Talking"),
            new Pair<>(Strings.channel, "Channel"),
            new Pair<>(Strings.crew, "Crew"),
            new Pair<>(Strings.settings, "Settings"),
            new Pair<>(Strings.language, "Language"),
            new Pair<>(Strings.spanish, "Español"),
            new Pair<>(Strings.english, "English"),
            new Pair<>(Strings.forget, "Forget this phone"),
            new Pair<>(Strings.forgetBody, "Erases the number and the code from this phone. Activate it again at the shop."),
            new Pair<>(Strings.cancel, "Cancel"),
            new Pair<>(Strings.retry, "Try again"),
            new Pair<>(Strings.understood, "OK"),
            new Pair<>(Strings.kickedTitle, "The radio removed you"),
            new Pair<>(Strings.shopHint, "Go by the shop. Your number stays yours."),
            new Pair<>(Strings.connecting, "Connecting"),
            new Pair<>(Strings.live, "On the air"),
            new Pair<>(Strings.reconnecting, "Looking for signal"),
            new Pair<>(Strings.noCoverage, "No coverage"),
            new Pair<>(Strings.cellular, "Cellular data"),
            new Pair<>(Strings.wifi, "Wi-Fi"),
            new Pair<>(Strings.wired, "Wired"),
            new Pair<>(Strings.signalGood, "Good signal"),
            new Pair<>(Strings.signalFair, "Fair signal"),
            new Pair<>(Strings.signalWeak, "Weak signal"),
            new Pair<>(Strings.signalUnknown, "Checking signal"),
            new Pair<>(Strings.joinChannel, "Join the channel"),
            new Pair<>(Strings.onShift, "The radio keeps going with the screen locked. You can close the app: you will still hear the crew."),
            new Pair<>(Strings.pttReady, "The radio's side button and the headset button also talk, even with the phone locked."),
            new Pair<>(Strings.wrongCode, "That is not the shop code. Ask at the counter."),
            new Pair<>(Strings.floorBusy, "Wait: someone else is talking."),
            new Pair<>(Strings.badUser, "The server does not accept that number."),
            new Pair<>(Strings.nameInUse, "This number is already connected on another phone."),
            new Pair<>(Strings.serverFull, "The radio is full. Try again in a moment."),
            new Pair<>(Strings.about, "Voice uses Opus (BSD). Frontera Talk does not use the Nextel name or chirp."),
            new Pair<>(Strings.connection, "Connection"),
            new Pair<>(Strings.holdToTalk, "Press and hold to talk. Release to listen."),
            new Pair<>(Strings.talkToggleHint, "Double tap to start talking. Double tap again to stop."),
            new Pair<>(Strings.leave, "Leave the channel"),
            new Pair<>(Strings.back, "Back"),
            new Pair<>(Strings.emptyChannel, "Nobody else in this channel"),
            new Pair<>(Strings.listening, "Listening"),
            new Pair<>(Strings.fixCode, "Fix the code"),
            new Pair<>(Strings.dataThisMonth, "Data this month"),
            new Pair<>(Strings.welcomeTitle, "Welcome to Frontera Talk"),
            new Pair<>(Strings.welcomeBody, "Your radio on your phone. In one minute you are ready to talk with your crew."),
            new Pair<>(Strings.start, "Start"),
            new Pair<>(Strings.linkActivated, "Your number and code came in the link. You do not have to type anything."),
            new Pair<>(Strings.typeInstead, "Type number and code"),
            new Pair<>(Strings.permMicTitle, "Microphone"),
            new Pair<>(Strings.permMicBody, "So your crew hears you when you press TALK. It is only used while you hold the button."),
            new Pair<>(Strings.permNotifTitle, "Notifications"),
            new Pair<>(Strings.permNotifBody, "A fixed notice shows the radio is on. That keeps Android from closing it, so you hear the crew with the screen locked."),
            new Pair<>(Strings.permBatteryTitle, "Battery"),
            new Pair<>(Strings.permBatteryBody, "Lets the radio stay on while the phone saves battery. Otherwise the phone may cut the radio in the middle of the shift."),
            new Pair<>(Strings.allow, "Allow"),
            new Pair<>(Strings.notNow, "Not now"),
            new Pair<>(Strings.permDenied, "Without this permission the radio does not work well. You can grant it in Settings."),
            new Pair<>(Strings.openSettings, "Open Settings"),
            new Pair<>(Strings.testTitle, "Test your voice"),
            new Pair<>(Strings.testBody, "Press and hold and say: “Testing, one, two, three”. When you let go, you hear how your crew hears you."),
            new Pair<>(Strings.testHold, "HOLD TO TEST"),
            new Pair<>(Strings.testRecording, "Listening to you…"),
            new Pair<>(Strings.testPlaying, "This is how your crew hears you"),
            new Pair<>(Strings.testHeard, "We hear you. Your voice comes through clearly."),
            new Pair<>(Strings.testNotHeard, "We did not hear your voice. Speak closer to the phone and try again."),
            new Pair<>(Strings.testConnected, "Connected to the radio. Ready to talk."),
            new Pair<>(Strings.testWaiting, "Connecting to the radio…"),
            new Pair<>(Strings.done, "Done"),
            new Pair<>(Strings.requesting, "Asking for a turn…"),
            new Pair<>(Strings.reconnectingIn, "No signal, reconnecting"),
            new Pair<>(Strings.noCoverageReconnecting, "No signal, reconnecting. The radio comes back by itself."),
            new Pair<>(Strings.codeRevoked, "This phone's code no longer works. Go by the shop for a new one. Your number stays yours."),
            new Pair<>(Strings.billingStopped, "Go by the shop. Your number stays yours."),
            new Pair<>(Strings.notifChannel, "Radio on"),
            new Pair<>(Strings.notifListening, "Listening to the crew"),
            new Pair<>(Strings.notifTalking, "Talking"),
            new Pair<>(Strings.notifReconnecting, "No signal, reconnecting"),
            new Pair<>(Strings.notifStopped, "Radio stopped. Tap to see why."),
            new Pair<>(Strings.notifOpenToTalk, "Open the app once so the button can talk."),
            new Pair<>(Strings.update, "Update"),
            new Pair<>(Strings.updateAvailable, "A new version is ready"),
            new Pair<>(Strings.updateBody, "It brings radio improvements. It takes a minute."),
            new Pair<>(Strings.updateNow, "Update now"),
            new Pair<>(Strings.updateLater, "Later"),
            new Pair<>(Strings.updateDownloading, "Downloading…"),
            new Pair<>(Strings.updateBad, "The download failed the security check. Nothing was installed."),
            new Pair<>(Strings.pttButtons, "Talk buttons"),
            TuplesKt.to(Strings.pttLearn, "Teach the radio button"),
            TuplesKt.to(Strings.pttLearnBody, "Press your radio's side button now."),
            TuplesKt.to(Strings.pttLearned, "Done. That button talks now."),
            TuplesKt.to(Strings.pttHeadset, "The Bluetooth headset button also talks: press once to talk and again to stop."),
            TuplesKt.to(Strings.members, "In the channel"),
            TuplesKt.to(Strings.version, "Version"),
            TuplesKt.to(Strings.someoneElse, "Someone else"),
            TuplesKt.to(Strings.you, "You"),
            TuplesKt.to(Strings.storingIndicator, "Conversations stored and transcribed"),
            TuplesKt.to(Strings.storingDetail, "This channel's audio is stored and transcribed for 90 days."),
            TuplesKt.to(Strings.consentTitle, "Before you start"),
            TuplesKt.to(Strings.consentBody, "Frontera Talk is in testing (beta). Read and accept these three points."),
            TuplesKt.to(Strings.consentTerms, "Beta terms"),
            TuplesKt.to(Strings.consentTermsText, "[Beta terms text pending approval.]"),
            TuplesKt.to(Strings.consentPrivacy, "Privacy"),
            TuplesKt.to(Strings.consentPrivacyText, "[Privacy summary pending approval.] Full notice: radioapp.example/privacidad"),
            TuplesKt.to(Strings.consentRecording, "Stored and transcribed conversations"),
            TuplesKt.to(Strings.consentRecordingText, "This channel's audio is stored and transcribed for 90 days. Your voice is kept even if nobody hears it live."),
            TuplesKt.to(Strings.consentAccept, "I accept"),
            TuplesKt.to(Strings.consentCheck, "I read and accept"),
            TuplesKt.to(Strings.consentAccepted, "Accepted"),
            TuplesKt.to(Strings.consentDraft, "Draft version"),
            TuplesKt.to(Strings.noEmergency, "There is no emergency button yet. In an emergency, call 911."),
            TuplesKt.to(Strings.batteryTitle, "Battery"),
            TuplesKt.to(Strings.batteryUse, "Measured use"),
            TuplesKt.to(Strings.batteryPer10h, "per 10-hour shift"),
            TuplesKt.to(Strings.batteryMeasuring, "Measuring… (needs at least 1 hour unplugged)"),
            TuplesKt.to(Strings.groups, "Groups"),
            TuplesKt.to(Strings.talkGroup, "Talking on"),
            TuplesKt.to(Strings.scanTitle, "Also listen to"),
            TuplesKt.to(Strings.scanHint, "Pick the groups you want to hear besides yours."),
            TuplesKt.to(Strings.homeGroup, "Your group"),
            TuplesKt.to(Strings.backHome, "Back to my group"),
            TuplesKt.to(Strings.allcall, "ALL-CALL"),
            TuplesKt.to(Strings.allcallHold, "Hold to talk to everyone"),
            TuplesKt.to(Strings.allcallOn, "Talking to every group"),
            TuplesKt.to(Strings.cutIn, "All-call from the boss"),
            TuplesKt.to(Strings.allcallBusy, "An all-call is on. Wait for it to end."),
            TuplesKt.to(Strings.rateLimited, "Wait a moment and try again."),
            TuplesKt.to(Strings.allcallNotAllowed, "This radio cannot all-call from this group."),
            TuplesKt.to(Strings.scanLimit, "You already listen to the most groups allowed."),
            TuplesKt.to(Strings.scanRefused, "Some groups could not be added."),
            TuplesKt.to(Strings.notMember, "This radio is not part of that group."),
            TuplesKt.to(Strings.monitoring, "Listening"),
            TuplesKt.to(Strings.groupsChanged, "The office changed your groups."),
            TuplesKt.to(Strings.doneSelecting, "Done")
    );

    public static String translate(Strings key, SpeechLocale lang) {
        // A null key stops here, with an exception naming the parameter, before any table is read.
        // Without this check, the Spanish or English lookup would simply miss, and the later
        // key.name() call would fail with a less clear error.
        Intrinsics.checkNotNullParameter(key, "key");
        // A null lang also fails here at once. This keeps the switch below from being reached with
        // a null enum, which would throw from the switch itself instead.
        Intrinsics.checkNotNullParameter(lang, "lang");
        // The locale decides which tables are read and in what order. ES_MX reads only Spanish,
        // while EN reads English and then Spanish. Both branches end with the same key-name
        // fallback.
        switch (lang) {
            // Spanish readers never see English text. Even if a key existed only in
            // englishStrings, this branch would show its constant name rather than the English
            // wording.
            case ES_MX: {
                // The raw Map lookup returns Object, and the cast to String holds because every
                // value placed in the table is a String literal. A key with no entry gives null,
                // which the next line handles.
                String text = (String) ((Map) spanishStrings).get(key);
                // Spanish has no further table to try. A key added to Strings but not to
                // spanishStrings therefore shows as its identifier on ES_MX screens, which makes
                // the gap visible in testing rather than leaving an empty label.
                return text != null ? text : key.name();
            }
            // English looks up up to two tables, in a fixed order. With Strings.talk, the English
            // table answers "TALK" and the Spanish table is never read. With a key missing from
            // englishStrings, the second lookup supplies the Spanish text.
            case EN: {
                // An English key not translated yet reads as the Spanish text,
                // or the key name as a last resort; the UI is never empty.
                String text = (String) ((Map) englishStrings).get(key);
                // The Spanish table is read only when the English lookup returned null. Keys with
                // English text pay for a single map read, and their Spanish text can never
                // override the English.
                if (text == null) {
                    // This fallback uses the same Spanish table that the ES_MX branch reads. An
                    // English user therefore sees exactly the text a Spanish user would see for
                    // that key, not a separate default.
                    text = (String) ((Map) spanishStrings).get(key);
                }
                // The result falls back to key.name() only when both tables lack the key. So EN
                // shows a constant name only for keys that ES_MX would also show as a name.
                return text != null ? text : key.name();
            }
            // Covers any SpeechLocale constant other than ES_MX and EN. Such a value has no table
            // of its own and no fallback here.
            default:
                // Reaching this line throws NoWhenBranchMatchedException to the caller instead of
                // returning text. Adding a locale therefore needs a new case, and a table if it is
                // to have its own wording. Until then, every translate call for that locale fails,
                // rather than quietly showing Spanish or key names.
                throw new NoWhenBranchMatchedException();
        }
    }
}
