// Part of the stand-in for the back end (see StandInServer): the account calls.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Accounts keyed by e-mail: Password, TermsAccepted, Question and Answer, Credentials (lists per
 * type), MarketingPush. Login starts a session; captchas are random codes kept in the state's
 * "Captchas" until used, sent as PNG images.
 */
final class AccountRoutes {

    /** Digits 0-9 as 3x5 pixel glyphs, rows top first. */
    private static final int[] GLYPHS = {0x7b6f, 0x2c97, 0x73e7, 0x73cf, 0x5bc9, 0x79cf, 0x79ef, 0x7249, 0x7bef, 0x7bcf};
    private static final Random RANDOM = new Random();

    private AccountRoutes() {
    }

    static void register(StandInServer server) {
        server.on("POST", "login", call -> {
            String email = call.text("Email");
            JsonObject account = email == null ? null : server.accounts().getAsJsonObject(email);
            if (account == null || !account.get("Password").getAsString().equals(call.text("Password"))) {
                throw new StandInServer.Failure(401, "Unauthorized", "Wrong e-mail or password");
            }
            call.signIn(email);
            if (!flag(account, "TermsAccepted")) {
                // signed in, with terms to accept first: 202 Accepted
                throw new StandInServer.Failure(202, "AcceptTerms", "Please accept the terms");
            }
            return null;
        });
        server.on("POST", "logout", call -> {
            call.signOut();
            return null;
        });
        server.on("POST", "register/request", call -> captcha(server, call));
        server.on("POST", "register", call -> {
            checkCaptcha(server, call);
            String email = call.text("Email");
            if (email == null || !email.contains("@") || server.accounts().has(email)) {
                throw new StandInServer.Failure(409, "Conflict", "This e-mail can't be registered");
            }
            JsonObject account = new JsonObject();
            account.addProperty("Password", call.text("Password"));
            account.addProperty("TermsAccepted", false);
            server.accounts().add(email, account);
            return null;
        });
        server.on("POST", "password/reset/request", call -> captcha(server, call));
        server.on("POST", "password/reset", call -> {
            checkCaptcha(server, call);
            String email = call.text("Email");
            JsonObject account = email == null ? null : server.accounts().getAsJsonObject(email);
            if (account == null) {
                throw new StandInServer.Failure(404, "Not Found", "Unknown e-mail");
            }
            // the new password goes out by e-mail
            account.addProperty("Password", Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36));
            return null;
        });
        server.on("POST", "password/change", call -> {
            JsonObject account = checkPassword(call, "OldPassword");
            account.addProperty("Password", call.text("NewPassword"));
            return null;
        });
        server.on("POST", "account/delete", call -> {
            checkPassword(call, "Password");
            server.accounts().remove(server.sessions.get(call.session));
            call.signOut();
            return null;
        });
        server.on("GET", "credentials/check", call -> {
            call.account();
            return null;
        });
        server.on("POST", "credentials/reset", call -> {
            JsonObject credentials = object(call.account(), "Credentials");
            if (credentials.remove(call.text("Type")) == null) {
                throw new StandInServer.Failure(404, "Not Found", "No credentials stored");
            }
            return null;
        });
        server.on("POST", "credentials", call -> {
            object(call.account(), "Credentials").add(call.text("Type"), call.body.getAsJsonObject().get("Credentials"));
            return null;
        });
        server.on("POST", "terms/accept", call -> {
            call.account().addProperty("TermsAccepted", true);
            return null;
        });
        server.on("GET", "security/info", call -> {
            // whether the account's security question is still to be set
            JsonObject info = new JsonObject();
            info.addProperty("IsNOK", !call.account().has("Question"));
            return info;
        });
        server.on("GET", "security/question", call -> {
            JsonObject account = call.account();
            JsonObject question = new JsonObject();
            question.add("Question", account.get("Question"));
            question.add("Answer", account.get("Answer"));
            return question;
        });
        server.on("POST", "security/question", call -> {
            String question = call.text("Question");
            String answer = call.text("Answer");
            if (question == null || question.isEmpty() || answer == null || answer.isEmpty()) {
                throw new StandInServer.Failure(400, "Bad Request", "Give a question and its answer");
            }
            JsonObject account = call.account();
            account.addProperty("Question", question);
            account.addProperty("Answer", answer);
            return null;
        });
        server.on("POST", "settings/marketingpush", call -> {
            call.account().addProperty("MarketingPush", Boolean.parseBoolean(call.query.get("enabled")));
            return null;
        });
    }

    private static boolean flag(JsonObject object, String name) {
        return object.has(name) && object.get(name).getAsBoolean();
    }

    private static JsonObject object(JsonObject parent, String name) {
        if (!parent.has(name)) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }

    private static JsonArray captchas(StandInServer server) {
        if (!server.state.has("Captchas")) {
            server.state.add("Captchas", new JsonArray());
        }
        return server.state.getAsJsonArray("Captchas");
    }

    /** The signed-in account, when the body's password field is its password. */
    private static JsonObject checkPassword(StandInServer.Call call, String field) throws StandInServer.Failure {
        JsonObject account = call.account();
        if (!account.get("Password").getAsString().equals(call.text(field))) {
            throw new StandInServer.Failure(400, "Bad Request", "The password is wrong");
        }
        return account;
    }

    private static void checkCaptcha(StandInServer server, StandInServer.Call call) throws StandInServer.Failure {
        String code = call.text("Captcha");
        if (code == null || !captchas(server).remove(new JsonPrimitive(code))) {
            throw new StandInServer.Failure(400, "Bad Request", "The code does not match the image");
        }
    }

    /** A new four-digit code, kept, and sent as a PNG in the Captcha-Image header. */
    private static Object captcha(StandInServer server, StandInServer.Call call) {
        String code = Integer.toString(1000 + RANDOM.nextInt(9000));
        captchas(server).add(code);
        int scale = 3;
        BufferedImage image = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int column = x / scale - 1;
                int row = y / scale - 1;
                boolean ink = column >= 0 && column % 4 < 3 && row >= 0 && row < 5 && column / 4 < code.length()
                        && (GLYPHS[code.charAt(column / 4) - '0'] >> (14 - row * 3 - column % 4) & 1) != 0;
                image.setRGB(x, y, ink ? 0x202060 : 0xf0f0f0);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        call.replyHeaders.put("Captcha-Image", Base64.getEncoder().encodeToString(png.toByteArray()));
        return null;
    }
}
