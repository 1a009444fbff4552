// Stand-in for Play services' GoogleSignInOptions: the sign-in options kept as JSON for an
// account, read back by b(json).
package com.google.android.gms.auth.api.signin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds sign-in options that b parses from JSON. Scopes here are plain strings and the account is
 * a bare name, unlike Play services, which keeps Scope objects and an Account.
 */
public final class GoogleSignInOptions {
    public final List<String> scopes;
    public final String accountName;
    public final boolean idTokenRequested;
    public final boolean serverAuthRequested;
    public final boolean forceCodeForRefreshToken;
    public final String serverClientId;
    public final String hostedDomain;

    public GoogleSignInOptions(List<String> scopes, String accountName, boolean idTokenRequested,
            boolean serverAuthRequested, boolean forceCodeForRefreshToken, String serverClientId, String hostedDomain) {
        this.scopes = scopes;
        this.accountName = accountName;
        this.idTokenRequested = idTokenRequested;
        this.serverAuthRequested = serverAuthRequested;
        this.forceCodeForRefreshToken = forceCodeForRefreshToken;
        this.serverClientId = serverClientId;
        this.hostedDomain = hostedDomain;
    }

    // Parses options from their JSON form; a null json gives null.
    public static GoogleSignInOptions b(String json) throws JSONException {
        if (json == null) {
            return null;
        }
        JSONObject object = new JSONObject(json);
        List<String> scopes = new ArrayList<>();
        JSONArray array = object.getJSONArray("scopes");
        for (int i = 0; i < array.length(); i++) {
            scopes.add(array.getString(i));
        }
        return new GoogleSignInOptions(
                scopes,
                object.has("accountName") ? object.optString("accountName") : null,
                object.getBoolean("idTokenRequested"),
                object.getBoolean("serverAuthRequested"),
                object.getBoolean("forceCodeForRefreshToken"),
                object.has("serverClientId") ? object.optString("serverClientId") : null,
                object.has("hostedDomain") ? object.optString("hostedDomain") : null);
    }
}
