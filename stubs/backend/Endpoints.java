// Stand-in for the app's backend server (cannot be had): the REST endpoints the app calls, working over the seed data.
package backend;

import backend.StandInBackend.Call;
import backend.StandInBackend.Fail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.TreeSet;

/** Registers every endpoint on a backend. Payload keys are the field names of the app's model classes. */
final class Endpoints {
    static final String[] PROFILE_KEYS = {"id", "name", "surname", "birthDate", "photoUrl", "coverPhotoUrl", "about",
            "privateEMailAddress", "privateMobilePhone", "workPlace", "workPlaceCode", "task", "recruitmentDate",
            "postStatusText", "institutionExperience", "department", "departmentCode", "experienceTask",
            "mobilePhoneNumber", "internalPhoneNumber", "eMail", "personalNo", "isShowWorkPlace", "isShowSchoolName",
            "isShowEducationDepartmentName", "isShowPrivateMobilePhone", "isShowPrivateEMailAddress", "userTags",
            "userEducations"};
    static final String[] EMPLOYEE_KEYS = {"id", "name", "surname", "photoUrl", "coverPhotoUrl", "department", "task",
            "eMail", "internalPhoneNumber", "personalNo", "address", "birthPlace", "country", "town"};
    static final String[] SHOW_FLAGS = {"WorkPlace", "SchoolName", "EducationDepartmentName", "PrivateEMailAddress", "PrivateMobilePhone"};

    private Endpoints() { }

    static void register(StandInBackend b) {
        JsonObject d = b.data();

        // ---- login (no token needed) ----
        b.route("Authentication/Login", false, c -> {
            JsonObject u = b.userByPhone(c.required("mobilePhoneNumber", "Cep telefonu numaranızı giriniz."));
            if (u == null) return num(5);
            if (bool(u, "blocked")) return num(4);
            String code = String.format("%06d", b.random.nextInt(1_000_000));
            JsonObject login = login(b, u);
            login.addProperty("code", code);
            b.sms(string(u, "mobilePhoneNumber"), code);
            return num(1);
        });
        b.route("Authentication/CheckVerificationSmsCode", false, c -> {
            JsonObject u = b.userByPhone(c.required("mobilePhoneNumber", "Cep telefonu numaranızı giriniz."));
            String code = c.str("smsCode") == null ? "" : c.str("smsCode").trim();
            JsonObject r = new JsonObject();
            r.addProperty("authorizationToken", (String) null);
            if (u == null) return result(r, 5, "Kullanıcı bulunamadı.");
            if (bool(u, "blocked")) return result(r, 4, "Hesabınız bloke edildi. Lütfen yöneticinizle görüşün.");
            JsonObject login = login(b, u);
            if (login.has("code") && login.get("code").getAsString().equals(code)) {
                login.remove("code");
                login.addProperty("wrongTries", 0);
                r.addProperty("authorizationToken", b.issueToken(u.get("id").getAsInt()));
                r.add("currentUser", currentUser(u));
                return result(r, 1, "");
            }
            int tries = login.has("wrongTries") ? login.get("wrongTries").getAsInt() + 1 : 1;
            login.addProperty("wrongTries", tries);
            if (tries >= 5) {
                u.addProperty("blocked", true);
                login.remove("code");
                return result(r, 4, "Çok fazla hatalı deneme yaptınız. Hesabınız bloke edildi.");
            }
            if (tries >= 3) return result(r, 3, "Doğrulama kodu hatalı. Kalan deneme hakkınız: " + (5 - tries));
            return result(r, 6, "Doğrulama kodu hatalı.");
        });
        b.route("Authentication/CheckAccessToken", false, c -> {
            if (b.userByToken(c.str("token")) == null) throw new Fail(0, StandInBackend.LOGIN_REQUIRED, null, null);
            return num(1);
        });

        // ---- home ----
        b.route("DailyCMS/GetBanner", true, c -> wrap("cmsResponseList", d.get("banners")));
        b.route("News/GetAllActiveNews", true, c -> {
            List<JsonElement> news = new ArrayList<>();
            d.getAsJsonArray("news").forEach(news::add);
            news.sort((x, y) -> Integer.compare(toInt(string(x.getAsJsonObject(), "order"), 0), toInt(string(y.getAsJsonObject(), "order"), 0)));
            return array(news);
        });
        b.route("Pregancy/GetNewsListAndPregancyBulletin", true, c -> {
            List<JsonElement> items = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("bulletins")) items.add(article(e.getAsJsonObject()));
            items.sort((x, y) -> string(y.getAsJsonObject(), "createDate").compareTo(string(x.getAsJsonObject(), "createDate")));
            return wrap("cmsResponseList", array(items));
        });
        b.route("Bulletin/GetBullet", true, c -> {
            int id = c.intParam("id", "Bülten numarası geçersiz.");
            for (JsonElement e : d.getAsJsonArray("bulletins")) if (e.getAsJsonObject().get("id").getAsInt() == id) return article(e.getAsJsonObject());
            throw Fail.business("Bülten bulunamadı.");
        });

        // ---- profile and people ----
        b.route("UserProfile/GetUserProfile", true, c -> profile(c.user));
        b.route("UserProfile/GetUserProfileDetail", true, c -> {
            JsonObject u = b.user(c.intParam("userId", "Kullanıcı numarası geçersiz."));
            if (u == null) throw Fail.business("Kullanıcı bulunamadı.");
            return profile(u);
        });
        b.route("UserProfile/UpdateUserProfile", true, c -> {
            String mail = c.str("privateEMailAddress");
            if (mail != null && !mail.isBlank() && !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                throw Fail.invalid("privateEMailAddress", "Geçerli bir e-posta adresi giriniz.");
            String phone = c.str("privateMobilePhone");
            if (phone != null && !phone.isBlank() && !phone.matches("[+0-9 ()-]{7,20}"))
                throw Fail.invalid("privateMobilePhone", "Geçerli bir telefon numarası giriniz.");
            for (String f : new String[] {"about", "privateMobilePhone", "privateEMailAddress", "postStatusText"})
                if (c.str(f) != null) c.user.addProperty(f, c.str(f).trim());
            for (String flag : SHOW_FLAGS) {
                JsonElement v = c.body.get("isShow" + flag);
                if (v != null && !v.isJsonNull()) c.user.addProperty("isShow" + flag, v.getAsBoolean());
            }
            if (c.body.has("userTags") && c.body.get("userTags").isJsonArray()) {
                JsonArray tags = new JsonArray();
                for (JsonElement t : c.body.getAsJsonArray("userTags")) {
                    String tag = t.isJsonNull() ? "" : t.getAsString();
                    if (!tag.isBlank()) tags.add(obj("tag", new JsonPrimitive(tag.trim())));
                }
                c.user.add("userTags", tags);
            }
            return new JsonPrimitive(true);
        });
        b.route("UserProfile/UploadUserImage", true, c -> {
            int type = c.num("imageType", "Resim tipi 1 (profil) ya da 2 (kapak) olmalıdır.");
            if (type != 1 && type != 2) throw Fail.invalid("imageType", "Resim tipi 1 (profil) ya da 2 (kapak) olmalıdır.");
            String data = c.required("imageData", "Resim verisi boş.");
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                throw Fail.invalid("imageData", "Resim verisi okunamadı.");
            }
            if (bytes.length == 0) throw Fail.invalid("imageData", "Resim verisi boş.");
            String name = "u" + c.user.get("id").getAsInt() + (type == 1 ? "-photo-" : "-cover-") + b.counter.incrementAndGet() + ".jpg";
            b.storeFile(name, bytes);
            c.user.addProperty(type == 1 ? "photoUrl" : "coverPhotoUrl", "/files/" + name);
            return new JsonPrimitive(true);
        });
        b.route("User/GetAllActiveUsers", true, c -> {
            int index = Math.max(0, toInt(c.param("pageIndex"), 0)), size = toInt(c.param("pageSize"), Integer.MAX_VALUE);
            if (size <= 0) throw Fail.invalid("pageSize", "Sayfa boyutu sıfırdan büyük olmalıdır.");
            List<JsonElement> all = new ArrayList<>();
            for (JsonElement e : d.getAsJsonArray("users"))
                if (!e.getAsJsonObject().has("active") || bool(e.getAsJsonObject(), "active")) all.add(pick(e.getAsJsonObject(), EMPLOYEE_KEYS));
            long from = Math.min((long) index * size, all.size());
            return array(all.subList((int) from, (int) Math.min(from + size, all.size())));
        });
        b.route("Message/GetUserChatMessage", true, c -> b.inbox(c.user.get("id").getAsInt()));
        b.route("Semanticum/GetUserSemanticumData", true, c -> {
            String mail = c.param("mailAddress");
            if (mail == null || mail.isBlank()) throw Fail.invalid("mailAddress", "E-posta adresi giriniz.");
            for (var en : d.getAsJsonObject("socialMentions").entrySet())
                if (en.getKey().equalsIgnoreCase(mail.trim())) return en.getValue();
            return new JsonArray();
        });

        // ---- celebrations, company life ----
        b.route("DailyCMS/GetOurNewsContext", true, c -> {
            JsonObject cel = d.getAsJsonObject("celebrations"), out = new JsonObject();
            out.add("userUsersBirthDaysDto", people(b, cel.getAsJsonArray("birthdays")));
            out.add("newEmployseeUsers", people(b, cel.getAsJsonArray("newcomers")));
            out.add("usersAnniversariesDto", people(b, cel.getAsJsonArray("anniversaries")));
            JsonArray babies = new JsonArray(), promotions = new JsonArray();
            for (JsonElement e : cel.getAsJsonArray("babies")) {
                JsonObject x = e.getAsJsonObject(), u = b.user(x.get("userId").getAsInt());
                if (u == null) continue;
                JsonObject baby = pick(x, "perNo", "babyName", "gender");
                baby.add("userInformation", celebrated(u, x));
                babies.add(baby);
            }
            for (JsonElement e : cel.getAsJsonArray("promotions")) {
                JsonObject x = e.getAsJsonObject(), u = b.user(x.get("userId").getAsInt());
                if (u == null) continue;
                JsonObject p = celebrated(u, x);
                p.addProperty("perNo", string(x, "perNo"));
                p.addProperty("newTitle", string(x, "newTitle"));
                p.add("userInformation", celebrated(u, x));
                promotions.add(p);
            }
            out.add("newBabiesDto", babies);
            out.add("promotionsDto", promotions);
            return out;
        });
        b.route("DailyCompetition/WinnerCompetition", true, c -> {
            String code = c.required("winningCode", "Kazanma kodu boş olamaz.");
            if (!code.matches("[A-Za-z0-9]{6}")) throw Fail.invalid("winningCode", "Kazanma kodu 6 karakter olmalıdır.");
            int beacon = c.num("beacon", "Çekiliş numarası geçersiz.");
            if (beacon <= 0) throw Fail.invalid("beacon", "Çekiliş numarası geçersiz.");
            for (JsonElement e : b.list("lotteryWins"))
                if (e.getAsJsonObject().get("beacon").getAsInt() == beacon) throw Fail.business("Bu çekilişin kazananı daha önce belirlendi.");
            JsonObject win = stamp(c, pick(c.body, "winningCode", "beacon"));
            b.list("lotteryWins").add(win);
            return obj("message", new JsonPrimitive(" tarihli kahve çekilişini kazandınız, tebrikler " + string(c.user, "name") + "! Çekiliş no: "));
        });
        b.route("DailyCMS/SaveSuggestion", true, c -> {
            c.required("problem", "Lütfen problemi yazınız.");
            c.required("suggest", "Lütfen önerinizi yazınız.");
            c.required("benefit", "Lütfen faydasını yazınız.");
            b.list("suggestions").add(stamp(c, pick(c.body, "problem", "suggest", "benefit")));
            return num(1);
        });
        b.route("Common/Feedback", true, c -> {
            c.required("content", "Lütfen mesajınızı yazınız.");
            int type = c.body.has("feedbackType") ? c.num("feedbackType", "Geri bildirim tipi geçersiz.") : 1;
            JsonObject f = stamp(c, pick(c.body, "content", "subject"));
            f.addProperty("feedbackType", type);
            b.list("feedback").add(f);
            return new JsonPrimitive(true);
        });
        b.route("Carrier/GetRecommendationCarrierList", true, c -> d.get("careers"));
        b.route("Carrier/ApplyCarrier", true, c -> {
            c.required("applyDescription", "Lütfen başvuru metninizi yazınız.");
            b.list("jobApplications").add(stamp(c, pick(c.body, "applyJobTitle", "applyDescription")));
            return new JsonPrimitive(true);
        });
        b.route("DailyCMS/GetDailyMenu", true, c -> {
            JsonObject m = new JsonObject();
            m.addProperty("date", LocalDate.now().atStartOfDay().format(StandInBackend.DATE));
            m.addProperty("description", string(d, "dailyMenu"));
            return m;
        });
        b.route("Common/GetParameter", true, c -> {
            int key = c.intParam("parameterKey", "Parametre anahtarı geçersiz.");
            JsonElement v = d.getAsJsonObject("parameters").get(String.valueOf(key));
            if (v == null) throw Fail.business("Parametre bulunamadı.");
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.add("value", v);
            return o;
        });
        b.route("DailyCMS/GetCorporateDocument", true, c -> {
            JsonElement files = d.getAsJsonObject("corporateDocuments").get(String.valueOf(c.intParam("value", "Doküman numarası geçersiz.")));
            if (files == null) throw Fail.business("Doküman bulunamadı.");
            return wrap("generalComponentFileObjList", files);
        });
        b.route("DailyCMS/GetEventList", true, c -> wrap("cmsResponseList", d.get("events")));
        b.route("DailyCMS/GetProcedureFiles", true, c -> d.get("procedures"));
        b.route("DailyCMS/GetYearsByReportType", true, c -> {
            int type = c.intParam("reportType", "Rapor tipi geçersiz.");
            TreeSet<Integer> years = new TreeSet<>();
            for (JsonElement e : d.getAsJsonArray("reports"))
                if (e.getAsJsonObject().get("reportType").getAsInt() == type) years.add(e.getAsJsonObject().get("year").getAsInt());
            JsonArray out = new JsonArray();
            years.descendingSet().forEach(out::add);
            return out;
        });
        b.route("DailyCMS/GetDailyFilesByYear", true, c -> {
            int type = c.intParam("reportType", "Rapor tipi geçersiz."), year = c.intParam("year", "Yıl geçersiz.");
            JsonArray out = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("reports")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("reportType").getAsInt() == type && r.get("year").getAsInt() == year) out.add(pick(r, "title", "fileName", "path", "description"));
            }
            return wrap("generalComponentFileObjList", out);
        });
        b.route("Gallery/GetDirectoryNames", true, c -> {
            JsonArray out = new JsonArray();
            for (String name : d.getAsJsonObject("gallery").keySet()) out.add(obj("name", new JsonPrimitive(name)));
            return out;
        });
        b.route("Gallery/GetFiles", true, c -> {
            String folder = c.param("folderName");
            if (folder == null || folder.isBlank()) throw Fail.invalid("folderName", "Klasör adı giriniz.");
            for (var en : d.getAsJsonObject("gallery").entrySet()) if (en.getKey().equalsIgnoreCase(folder.trim())) return en.getValue();
            throw Fail.business("Klasör bulunamadı.");
        });
    }

    // ---- shapes ----

    private static JsonObject login(StandInBackend b, JsonObject u) {
        JsonObject logins = b.data().getAsJsonObject("logins");
        String id = u.get("id").getAsString();
        if (!logins.has(id)) logins.add(id, new JsonObject());
        return logins.getAsJsonObject(id);
    }

    private static JsonObject result(JsonObject r, int status, String message) {
        r.addProperty("checkVerificationSmsCodeMessage", message);
        r.addProperty("checkVerificationSmsCodeResult", status);
        if (!r.has("currentUser")) r.add("currentUser", null);
        return r;
    }

    /** app.user.model.UserProfile, the user kept by the app after login. */
    private static JsonObject currentUser(JsonObject u) {
        JsonObject o = pick(u, "id", "name", "surname", "department", "birthPlace", "internalPhoneNumber", "personalNo", "eMail");
        o.addProperty("authenticationPhoneNumber", string(u, "mobilePhoneNumber"));
        o.addProperty("photo", string(u, "photoUrl"));
        return o;
    }

    /** ProfileData (the fields of app.profile.model.UserProfile). */
    private static JsonObject profile(JsonObject u) {
        JsonObject p = pick(u, PROFILE_KEYS);
        if (!p.has("userTags")) p.add("userTags", new JsonArray());
        return p;
    }

    /** app.celebration.model.Employee: id, name, surname, photoUrl, birthDate, anniversaryYear. */
    private static JsonObject celebrated(JsonObject u, JsonObject entry) {
        JsonObject o = pick(u, "id", "name", "surname", "photoUrl", "birthDate");
        String years = entry.has("anniversaryYear") ? string(entry, "anniversaryYear")
                : String.valueOf(LocalDate.now().getYear() - toInt(string(u, "recruitmentDate").split("-")[0], LocalDate.now().getYear()));
        o.addProperty("anniversaryYear", years);
        return o;
    }

    private static JsonArray people(StandInBackend b, JsonArray entries) {
        JsonArray out = new JsonArray();
        if (entries != null) for (JsonElement e : entries) {
            JsonObject u = b.user(e.getAsJsonObject().get("userId").getAsInt());
            if (u != null) out.add(celebrated(u, e.getAsJsonObject()));
        }
        return out;
    }

    /** CmsArticle: title, description, createDate, state, summary. */
    private static JsonObject article(JsonObject x) { return pick(x, "title", "description", "createDate", "state", "summary"); }

    /** A stored form: the fields plus who sent it and when. */
    private static JsonObject stamp(Call c, JsonObject o) {
        o.addProperty("userId", c.user.get("id").getAsInt());
        o.addProperty("date", StandInBackend.now());
        return o;
    }

    // ---- small helpers ----

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    static JsonObject wrap(String key, JsonElement list) { return obj(key, list == null ? new JsonArray() : list); }

    static JsonArray array(List<JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonPrimitive num(int n) { return new JsonPrimitive(n); }

    static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean(); }

    static int toInt(String v, int fallback) {
        try { return Integer.parseInt(v.trim()); } catch (RuntimeException e) { return fallback; }
    }
}
