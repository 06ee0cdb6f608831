/*
 * Gson type token that keeps the Map<String, String> type argument available for parsing.
 */
package app.home.ui;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class StringMapTypeToken extends TypeToken<Map<String, String>> {}
