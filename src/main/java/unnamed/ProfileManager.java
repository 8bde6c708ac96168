package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import com.beltavia.app.tool.Feedback;

/**
 * The user's profiles: the names known so far and the one in use, kept in the program's
 * preferences.
 */
public class ProfileManager {

    private static final String PROFILES = "profile.names";
    private static final String CURRENT = "profile.current";

    private final Preferences preferences;

    public ProfileManager() {
        this(Feedback.getPreferences());
    }

    ProfileManager(Preferences preferences) {
        this.preferences = preferences;
    }

    /** The names of the profiles, in the order they were made. */
    public List<String> getProfiles() {
        String names = preferences.get(PROFILES, "");
        List<String> profiles = new ArrayList<String>();
        for (String name : names.isEmpty() ? new String[0] : names.split("\n")) {
            profiles.add(name);
        }
        return profiles;
    }

    /** The profile in use, or null. */
    public String getCurrentProfile() {
        return preferences.get(CURRENT, null);
    }

    /** Uses the profile, adding it to the known ones when it is new. */
    public void selectProfile(String name) {
        List<String> profiles = getProfiles();
        if (!profiles.contains(name)) {
            profiles.add(name);
            preferences.put(PROFILES, String.join("\n", profiles));
        }
        preferences.put(CURRENT, name);
    }

    /** Uses no profile. */
    public void resetProfile() {
        preferences.remove(CURRENT);
    }
}
