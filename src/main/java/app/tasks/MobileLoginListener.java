package app.tasks;

/** Receives the result of a mobile-number login; MobileLoginCallback hands it to a MobileLoginHandler. */
public interface MobileLoginListener {
}
