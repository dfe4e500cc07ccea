package app.callbacks;

/** The backend API helper an activity holds; notification callbacks receive it. */
public class ApiHelper {
}
