package app.models;

/** The app's stored list settings. */
public class Settings extends io.realm.RealmObject {
    public int resultsPerPage;

    public int getResultsPerPage() {
        return resultsPerPage;
    }
}
