// Part of the game server stand-in (see GameServer): what each script answers and how it changes the kept state.
package gameserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Scripts {

	static Map<String, Object> run(GameServer server, String script, Map<String, String> params) {
		switch (script) {
		// The game
		case "subcategories.php": {
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> sub : server.subcategories) {
				if (sub.get("category").equals(params.get("categoryid"))) {
					found.add(sub);
				}
			}
			return found.isEmpty() ? reply(0) : reply(1, "subcategories", found);
		}
		case "categories_challenge.php": {
			// Offered to a challenge: an open subcategory whose bank holds a challenge's 8 questions
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> sub : server.subcategories) {
				boolean playable = sub.get("unlock").equals("yes") && questions(server, sub.get("subcategory")).size() >= 8;
				found.add(GameServer.record("id", sub.get("id"), "subcategory", sub.get("subcategory"), "unlock",
						playable ? "yes" : "no"));
			}
			return reply(1, "categories", found);
		}
		case "questions.php": {
			List<Map<String, String>> bank = questions(server, params.get("subcategoryid"));
			if (bank.size() < 8) {
				return reply(0);
			}
			int set = (Integer.parseInt(params.get("gamenoid")) - 1) % (bank.size() / 8);
			return reply(1, "questions", bank.subList(set * 8, set * 8 + 8));
		}
		case "questions_challenge.php": {
			List<Map<String, String>> bank = questions(server, params.get("subcategoryid"));
			if (bank.size() < 8) {
				return reply(0);
			}
			Collections.shuffle(bank);
			return reply(1, "questions", bank.subList(0, 8));
		}
		case "questions_challenge_receiver.php": {
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (String number : GameServer.QUESTION_NUMBERS) {
				for (Map<String, String> question : server.questions) {
					if (question.get("id").equals(params.get("pitanje" + number + "app"))) {
						found.add(question);
					}
				}
			}
			return found.size() < 8 ? reply(0) : reply(1, "questions", found);
		}
		case "new_user.php":
			set(server.user(params.get("email")), params, "imeprezime", "imeprezime", "titula", "titula");
			return reply(1);
		case "user_score_update_newapp.php": {
			Map<String, String> user = server.user(params.get("email"));
			user.put(params.get("podcategoryscore"), params.get("newscore"));
			set(user, params, "titula", "titula", "avatarurl", "avatarurl", "ukbrpartija", "brukupnihpartijaapp",
					"ukbrpoena", "brukupnihpoenaapp", "novcici", "novciciapp", "multiplikatori", "multiplikatorapp",
					"hintovi", "hintapp");
			return reply(1);
		}
		case "userupdatemain.php": {
			Map<String, String> user = server.user(params.get("email"));
			set(user, params, "novcici", "novciciapp", "multiplikatori", "multiplikatorapp", "hintovi", "hintapp");
			String bought = user.containsKey("kupljenekategorije") ? user.get("kupljenekategorije") + "," : "";
			user.put("kupljenekategorije", bought + params.get("placenakatapp"));
			return reply(1);
		}

		// Friends
		case "usersrc.php": {
			String text = params.get("imeprezimeapp").toLowerCase(Locale.ROOT);
			List<Map<String, String>> found = new ArrayList<Map<String, String>>();
			for (Map<String, String> user : server.users.values()) {
				if (!user.get("imeprezime").isEmpty() && user.get("imeprezime").toLowerCase(Locale.ROOT).contains(text)) {
					found.add(GameServer.record("email", user.get("email"), "imeprezime", user.get("imeprezime"),
							"avatarurl", user.get("avatarurl")));
				}
			}
			return found.isEmpty() ? reply(0) : reply(1, "user", found);
		}
		case "src_friend_request.php":
			return reply(relation(server, params.get("emailoneapp"), params.get("emailtwoapp")) != null
					|| relation(server, params.get("emailtwoapp"), params.get("emailoneapp")) != null ? 1 : 0);
		case "create_friend_request.php":
			server.relations.add(GameServer.record("id", String.valueOf(++server.lastRelationId), "emailsend", params.get("senderapp"),
					"emailreceive", params.get("receiverapp"), "imesend", params.get("imesenderapp"), "imereceive",
					params.get("imereceiverapp"), "avatarsend", params.get("avatarsenderapp"), "avatarreceive",
					params.get("avatarreceiverapp"), "status", "1"));
			return reply(1);
		case "update_friend_request.php": {
			Map<String, String> relation = relation(server, params.get("senderapp"), params.get("receiverapp"));
			if (relation == null) {
				return reply(0);
			}
			set(relation, params, "status", "statusapp", "avatarreceive", "avatarreceiveapp");
			return reply(1);
		}
		case "delete_friend_request.php":
			return reply(server.relations.remove(relation(server, params.get("senderapp"), params.get("receiverapp"))) ? 1 : 0);
		case "my_friends_src.php":
			return reply(1, "myfriends", mine(server.relations, params.get("myemailapp"), "emailsend", "emailreceive"));
		case "get_friend_score.php": {
			// A player who has not played yet has no record: every figure is 0
			Map<String, String> user = server.users.getOrDefault(params.get("emailapp"),
					GameServer.record("titula", "", "ukbrpartija", "0", "ukbrpoena", "0"));
			Map<String, String> score = GameServer.record("titula", user.get("titula"), "ukbrpartija",
					user.get("ukbrpartija"), "ukbrpoena", user.get("ukbrpoena"));
			for (String key : GameServer.SCORE_KEYS) {
				score.put(key, user.getOrDefault(key, "0"));
			}
			return reply(1, "friendscore", List.of(score));
		}

		// Challenges
		case "create_challenge.php": {
			Map<String, String> challenge = GameServer.record("id", String.valueOf(++server.lastChallengeId), "win", "",
					"status", "1", "kategorija", params.get("kategorijaapp"), "sender", params.get("senderapp"), "sendername",
					params.get("sendernameapp"), "senderscore", params.get("senderscoreapp"), "senderavatar",
					params.get("senderavatarapp"), "receiver", params.get("receiverapp"), "receivername",
					params.get("receivernameapp"), "receiverscore", "0", "receiveravatar", params.get("receiveravatarapp"));
			for (String number : GameServer.QUESTION_NUMBERS) {
				challenge.put("p" + number, params.get("p" + number + "app"));
			}
			server.challenges.add(challenge);
			return reply(1);
		}
		case "my_challenges_src.php":
			return reply(1, "mychallenges", mine(server.challenges, params.get("myemailapp"), "sender", "receiver"));
		case "update_challenge_odbaci.php":
			return update(challenge(server, params.get("challengeid")), params, "status", "statusapp");
		case "update_challenge.php":
			return update(challenge(server, params.get("challengeid")), params, "status", "statusapp", "win", "winapp",
					"receiverscore", "receiverscoreapp");
		case "delete_challenge_request.php":
			return reply(server.challenges.remove(challenge(server, params.get("challengeid"))) ? 1 : 0);
		case "user_update_shop_challenges.php":
			set(server.user(params.get("email")), params, "novcici", "novciciapp", "izazovi", "izazoviapp");
			return reply(1);
		case "coin_update_challenge.php":
			set(server.user(params.get("email")), params, "novcici", "novciciapp", "odigraniizazovi", "odigraniizazoviapp",
					"pobedeizazovi", "pobedeizazoviapp", "neresenoizazovi", "neresenoizazoviapp", "poraziizazovi",
					"poraziizazoviapp");
			return reply(1);

		// Rankings
		case "single_rang_lista.php":
		case "single_rang_lista_curent_position.php": {
			final String key = params.get("categoryid");
			List<Map<String, String>> ranked = new ArrayList<Map<String, String>>();
			for (Map<String, String> user : server.users.values()) {
				if (user.containsKey(key)) {
					ranked.add(GameServer.record("imeprezime", user.get("imeprezime"), "titula", user.get("titula"),
							"email", user.get("email"), key, user.get(key)));
				}
			}
			ranked.sort(Comparator.comparing((Map<String, String> user) -> Integer.parseInt(user.get(key))).reversed());
			return reply(1, "ranglista", ranked);
		}
		default:
			return reply(0);
		}
	}

	static Map<String, Object> reply(int success, Object... fields) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("success", success);
		for (int i = 0; i < fields.length; i += 2) {
			reply.put((String) fields[i], fields[i + 1]);
		}
		return reply;
	}

	// Copies the named request parameters into record fields: field, parameter, field, parameter...
	private static void set(Map<String, String> record, Map<String, String> params, String... fieldsAndParams) {
		for (int i = 0; i < fieldsAndParams.length; i += 2) {
			record.put(fieldsAndParams[i], params.get(fieldsAndParams[i + 1]));
		}
	}

	private static Map<String, Object> update(Map<String, String> record, Map<String, String> params,
			String... fieldsAndParams) {
		if (record == null) {
			return reply(0);
		}
		set(record, params, fieldsAndParams);
		return reply(1);
	}

	private static List<Map<String, String>> questions(GameServer server, String subcategory) {
		List<Map<String, String>> bank = new ArrayList<Map<String, String>>();
		for (Map<String, String> question : server.questions) {
			if (question.get("subcategory").equals(subcategory)) {
				bank.add(question);
			}
		}
		return bank;
	}

	private static List<Map<String, String>> mine(List<Map<String, String>> records, String email, String one,
			String other) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> record : records) {
			if (record.get(one).equals(email) || record.get(other).equals(email)) {
				found.add(record);
			}
		}
		return found;
	}

	private static Map<String, String> relation(GameServer server, String sender, String receiver) {
		for (Map<String, String> relation : server.relations) {
			if (relation.get("emailsend").equals(sender) && relation.get("emailreceive").equals(receiver)) {
				return relation;
			}
		}
		return null;
	}

	private static Map<String, String> challenge(GameServer server, String id) {
		for (Map<String, String> challenge : server.challenges) {
			if (challenge.get("id").equals(id)) {
				return challenge;
			}
		}
		return null;
	}
}
