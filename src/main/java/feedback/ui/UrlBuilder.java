/*
 * Builds a request URL by substituting {apiVersion} and {appId} into config.urlTemplate and
 * prefixing a base. The base is the decoded settings title, or defaultBase when that decodes to an
 * empty string. The settings title is read on every call.
 */
package feedback.ui;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import xyz.dramenia.ui.BaseUrlConfig;

public final class UrlBuilder {
  public final BaseUrlConfig config;

  public final SettingsStore settings;

  public final LinkedHashMap replacements;

  public final String defaultBase;

  public UrlBuilder(BaseUrlConfig config,
      SettingsStore settings, String appId, String defaultBase,
      String apiVersion) {
    this.config = config;
    this.settings = settings;
    this.defaultBase = defaultBase;
    // LinkedHashMap keeps insertion order, so {apiVersion} is replaced before {appId}.
    final LinkedHashMap map = new LinkedHashMap();
    map.put("{apiVersion}", apiVersion);
    map.put("{appId}", appId);
    this.replacements = map;
  }

  public final String buildUrl() {
    String url = this.config.urlTemplate;
    Iterator iterator = this.replacements.entrySet().iterator();

    while(iterator.hasNext()) {
      Map.Entry entry = (Map.Entry)iterator.next();
      String key = (String)entry.getKey();
      String value = (String)entry.getValue();
      // Replaces every occurrence, ignoring case. Example: "/v{apiVersion}/apps/{appId}" with "12"
      // and "abc" becomes "/v12/apps/abc".
      url = StringsKt.replace(url, key, value, true);
    }

    StringBuilder sb = new StringBuilder();
    String decodedTitle = TokenCodec.decodeToken(this.settings.getTitle());
    // An empty decoded title falls back to defaultBase, and the template result is appended to
    // whichever base is chosen.
    String base = decodedTitle.length() == 0 ? this.defaultBase : decodedTitle;
    return sb.append(base).append(url).toString();
  }
}
