package yinjiserver;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Replacement backend, listening endpoints: the listening pages (home with tabs,
 * banners, nav entries and collection lists; any page by id), a data source's collections page by
 * page, a collection with its parts, a part's items sorted and paged, one item with its resource
 * (transcript sentences with word tokens and timings, audio url), a sentence's explanation, word
 * details and summaries, and word pronunciation. The audio is generated here as WAV: an item's
 * file holds one tone per transcript sentence, as long as the sentence's timing says.
 */
final class ListeningEndpoints {
    private ListeningEndpoints() {
    }

    private static final int RATE = 8000;

    static void register(YinjiServer s) {
        s.route("GET", "/api/listening/layout/pages/mobile-home", req -> page(req, "lhome"));
        s.route("GET", "/api/listening/layout/pages/one", req -> page(req, req.q("id")));
        s.route("GET", "/api/listening/layout/data-sources/items", req -> {
            Store.ListeningSource source = req.store.listeningSources.get(req.q("dataSourceId"));
            if (source == null) throw new YinjiServer.Fail(404, "数据源不存在");
            int page = req.qInt("page", 1), length = req.qInt("length", 20);
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * length; i < Math.min(source.collectionIds.size(), page * length); i++) {
                list.add(recommendation(req, source.collectionIds.get(i)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("page", page);
            data.put("end", page * length >= source.collectionIds.size());
            return data;
        });
        s.route("GET", "/api/listening/listening/collections/one", req -> {
            Store.ListeningCollection c = collection(req, req.q("id"));
            Map<String, Object> data = collectionJson(req, c);
            List<Object> parts = new ArrayList<>();
            c.parts.forEach((id, name) -> {
                Map<String, Object> part = new LinkedHashMap<>();
                part.put("id", id);
                part.put("name", name);
                parts.add(part);
            });
            data.put("parts", parts);
            return data;
        });
        // sort: the app's ListeningSort names; page counted from 1.
        s.route("GET", "/api/listening/listening/collections/items", req -> {
            Store.ListeningCollection c = collection(req, req.q("collectionId"));
            String partId = req.q("partId");
            if (!c.parts.containsKey(partId)) throw new YinjiServer.Fail(404, "分组不存在");
            List<Store.ListeningItem> items = new ArrayList<>();
            for (Store.ListeningItem item : req.store.listeningItems.values()) {
                if (item.collectionId.equals(c.id) && item.partId.equals(partId)) items.add(item);
            }
            String sort = req.q("sort") == null ? "RECOMMENDED" : req.q("sort");
            switch (sort) {
                case "RECOMMENDED": items.sort(Comparator.comparingInt(i -> i.sort)); break;
                case "TIME_DESC": items.sort(Comparator.comparingLong((Store.ListeningItem i) -> i.publishTime).reversed()); break;
                case "TIME_ASC": items.sort(Comparator.comparingLong(i -> i.publishTime)); break;
                case "NAME_ASC": items.sort(Comparator.comparing(i -> i.name)); break;
                case "NAME_DESC": items.sort(Comparator.comparing((Store.ListeningItem i) -> i.name).reversed()); break;
                default: throw new YinjiServer.Fail(400, "不支持的排序：" + sort);
            }
            int page = req.qInt("page", 1), length = req.qInt("length", 20);
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * length; i < Math.min(items.size(), page * length); i++) {
                list.add(itemJson(req, items.get(i), false));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("page", page);
            data.put("end", page * length >= items.size());
            return data;
        });
        // A missing item is an HTTP 404, which the player tells apart from a passing failure.
        s.route("GET", "/api/listening/listening/collections/items/one", req -> itemJson(req, item(req, req.q("id")), true));
        s.route("GET", "/api/listening/resources/sentence_explanation", req -> {
            Store.ListeningItem item = null;
            for (Store.ListeningItem i : req.store.listeningItems.values()) {
                if (i.resourceId().equals(req.q("resourceId"))) item = i;
            }
            if (item == null) throw new YinjiServer.Fail(404, "资源不存在");
            for (Store.ListeningSentence sentence : item.sentences) {
                if (!sentence.id.equals(req.q("sentenceId"))) continue;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("sentenceId", sentence.id);
                data.put("translation", sentence.translation);
                data.put("understanding", sentence.understanding);
                List<Object> words = new ArrayList<>();
                for (String token : sentence.text.split(" ")) {
                    Store.ListeningWord w = req.store.listeningWord(token);
                    if (w == null) continue;
                    Map<String, Object> word = new LinkedHashMap<>();
                    word.put("word", w.word);
                    word.put("meaning", w.pos + " " + w.translation);
                    words.add(word);
                }
                data.put("words", words);
                List<Object> phrases = new ArrayList<>();
                for (String[] p : sentence.phrases) {
                    Map<String, Object> phrase = new LinkedHashMap<>();
                    phrase.put("phrase", p[0]);
                    phrase.put("meaning", p[1]);
                    phrases.add(phrase);
                }
                data.put("phrases", phrases);
                return data;
            }
            throw new YinjiServer.Fail(404, "句子不存在");
        });
        s.route("POST", "/api/word/words/one/details/by_word", req -> wordJson(req, word(req), true));
        s.route("POST", "/api/word/words/one/simple_details/by_word", req -> wordJson(req, word(req), false));
        // text: the speech key that a word's details carry as encryptedWord; language uk or us.
        s.route("POST", "/api/tts/ai/tts/default/synthesize", req -> {
            String language = req.str("language");
            if (!"uk".equals(language) && !"us".equals(language)) throw new YinjiServer.Fail(400, "不支持的发音");
            for (Store.ListeningWord w : req.store.listeningWords.values()) {
                if (!w.speechKey.equals(req.str("text"))) continue;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("voiceId", "uk".equals(language) ? "en-GB" : "en-US");
                data.put("url", req.url("/listening/tts/" + w.id + "-" + language + ".wav"));
                return data;
            }
            throw new YinjiServer.Fail(400, "无法合成该内容");
        });
        s.route("GET", "/listening/audio/{file}", req -> {
            Store.ListeningItem item = null;
            for (Store.ListeningItem i : req.store.listeningItems.values()) {
                if ((i.resourceId() + ".wav").equals(req.pathArgs.get(0))) item = i;
            }
            if (item == null) throw new YinjiServer.Fail(404, "音频不存在", 404);
            int[] durations = new int[item.sentences.size()];
            for (int i = 0; i < durations.length; i++) durations[i] = item.sentences.get(i).durationMs;
            req.store.listeningAudioServed.add(req.path);
            return new YinjiServer.Raw("audio/wav", wav(durations));
        });
        s.route("GET", "/listening/tts/{file}", req -> {
            String file = req.pathArgs.get(0);
            for (Store.ListeningWord w : req.store.listeningWords.values()) {
                if (file.equals(w.id + "-uk.wav") || file.equals(w.id + "-us.wav")) {
                    req.store.listeningAudioServed.add(req.path);
                    return new YinjiServer.Raw("audio/wav", wav(new int[]{600}));
                }
            }
            throw new YinjiServer.Fail(404, "音频不存在", 404);
        });
    }

    private static Map<String, Object> page(YinjiServer.Req req, String id) throws YinjiServer.Fail {
        Store.ListeningPage p = req.store.listeningPages.get(id);
        if (p == null) throw new YinjiServer.Fail(404, "页面不存在");
        List<Object> components = new ArrayList<>();
        if (!p.banners.isEmpty()) {
            List<Object> items = new ArrayList<>();
            for (Store.ListeningAd a : p.banners) {
                Map<String, Object> ad = new LinkedHashMap<>();
                ad.put("imageUrl", req.url("/static/listening/ad/" + a.id + ".png"));
                ad.put("jumpType", a.jumpType);
                ad.put("contentId", a.contentId);
                ad.put("startTime", String.valueOf(a.startTime));
                ad.put("endTime", String.valueOf(a.endTime));
                items.add(ad);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("type", 1);
            group.put("items", items);
            components.add(component(1, "ad", group));
        }
        if (!p.navs.isEmpty()) {
            List<Object> items = new ArrayList<>();
            for (String[] n : p.navs) {
                Map<String, Object> nav = new LinkedHashMap<>();
                nav.put("name", n[0]);
                nav.put("icon", req.url("/static/listening/nav/" + n[1] + ".png"));
                nav.put("pageId", n[1]);
                items.add(nav);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("items", items);
            components.add(component(3, "navGroup", group));
        }
        for (String sourceId : p.lists) {
            Store.ListeningSource source = req.store.listeningSources.get(sourceId);
            List<Object> recommendItems = new ArrayList<>();
            for (int i = 0; i < Math.min(source.shown, source.collectionIds.size()); i++) {
                recommendItems.add(recommendation(req, source.collectionIds.get(i)));
            }
            Map<String, Object> dataSource = new LinkedHashMap<>();
            dataSource.put("id", source.id);
            dataSource.put("name", source.name);
            dataSource.put("recommendItems", recommendItems);
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("style", "Vertical");
            list.put("name", source.name);
            list.put("dataSourceId", source.id);
            list.put("dataSource", dataSource);
            list.put("hideHeader", false);
            list.put("hideMore", source.collectionIds.size() <= source.shown);
            components.add(component(4, "list", list));
        }
        List<Object> tabs = new ArrayList<>();
        for (String tabId : p.tabs) {
            Map<String, Object> tab = new LinkedHashMap<>();
            tab.put("id", tabId);
            tab.put("name", req.store.listeningPages.get(tabId).name);
            tabs.add(tab);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", p.id);
        data.put("name", p.name);
        data.put("type", p.type);
        data.put("pages", tabs);
        data.put("components", components);
        return data;
    }

    private static Map<String, Object> component(int type, String key, Object payload) {
        Map<String, Object> component = new LinkedHashMap<>();
        component.put("type", type);
        component.put(key, payload);
        return component;
    }

    private static Map<String, Object> recommendation(YinjiServer.Req req, String collectionId) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("type", "collection");
        item.put("collection", collectionJson(req, req.store.listeningCollections.get(collectionId)));
        return item;
    }

    private static Store.ListeningCollection collection(YinjiServer.Req req, String id) throws YinjiServer.Fail {
        Store.ListeningCollection c = req.store.listeningCollections.get(id);
        if (c == null) throw new YinjiServer.Fail(404, "合集不存在");
        return c;
    }

    /** Counts are strings, as the app reads them. */
    private static Map<String, Object> collectionJson(YinjiServer.Req req, Store.ListeningCollection c) {
        int count = 0, plays = 0;
        for (Store.ListeningItem item : req.store.listeningItems.values()) {
            if (!item.collectionId.equals(c.id)) continue;
            count++;
            plays += item.playCount;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", c.id);
        data.put("name", c.name);
        data.put("introduction", c.introduction);
        data.put("imageUrl", req.url("/static/listening/collection/" + c.id + ".png"));
        data.put("itemCount", String.valueOf(count));
        data.put("playCount", String.valueOf(plays));
        return data;
    }

    private static Store.ListeningItem item(YinjiServer.Req req, String id) throws YinjiServer.Fail {
        Store.ListeningItem item = req.store.listeningItems.get(id);
        if (item == null) throw new YinjiServer.Fail(404, "听力内容不存在", 404);
        return item;
    }

    /**
     * duration is text as the app shows it (mm:ss), fileSize the audio file's size; the resource
     * (transcript and audio) only in the one-item answer.
     */
    private static Map<String, Object> itemJson(YinjiServer.Req req, Store.ListeningItem item, boolean withResource) {
        int durationMs = item.durationMs();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", item.id);
        data.put("name", item.name);
        data.put("type", "audio");
        data.put("imageUrl", req.url("/static/listening/item/" + item.id + ".png"));
        data.put("duration", String.format(Locale.ROOT, "%02d:%02d", durationMs / 60000, durationMs / 1000 % 60));
        data.put("fileSize", String.format(Locale.ROOT, "%.1f KB", (44 + durationMs * (RATE / 1000)) / 1024.0));
        data.put("playCount", String.valueOf(item.playCount));
        data.put("targetId", item.resourceId());
        data.put("publishTime", item.publishTime);
        if (!withResource) return data;
        List<Object> sentences = new ArrayList<>();
        int start = 0, words = 0;
        for (Store.ListeningSentence s : item.sentences) {
            Map<String, Object> sentence = new LinkedHashMap<>();
            sentence.put("id", s.id);
            sentence.put("text", s.text);
            sentence.put("translation", s.translation);
            sentence.put("startTime", start);
            sentence.put("endTime", start + s.durationMs);
            String[] parts = s.text.split(" ");
            List<Object> tokens = new ArrayList<>();
            for (int i = 0; i < parts.length; i++) {
                Store.ListeningWord w = req.store.listeningWord(parts[i]);
                Map<String, Object> token = new LinkedHashMap<>();
                token.put("text", parts[i].replaceAll("[^A-Za-z']", ""));
                token.put("type", "word");
                token.put("startTime", start + s.durationMs * i / parts.length);
                token.put("endTime", start + s.durationMs * (i + 1) / parts.length);
                token.put("important", w != null);
                token.put("meaning", w == null ? null : w.translation);
                tokens.add(token);
            }
            sentence.put("tokens", tokens);
            sentences.add(sentence);
            start += s.durationMs;
            words += parts.length;
        }
        Map<String, Object> resource = new LinkedHashMap<>();
        resource.put("id", item.resourceId());
        resource.put("name", item.name);
        resource.put("url", req.url("/listening/audio/" + item.resourceId() + ".wav"));
        resource.put("type", "audio");
        resource.put("sentences", sentences);
        resource.put("wordCount", words);
        resource.put("wordsPerMinute", durationMs == 0 ? 0 : words * 60000L / durationMs);
        data.put("resource", resource);
        return data;
    }

    private static Store.ListeningWord word(YinjiServer.Req req) throws YinjiServer.Fail {
        Store.ListeningWord w = req.store.listeningWord(req.str("word"));
        if (w == null) throw new YinjiServer.Fail(404, "词库中暂无该单词");
        return w;
    }

    /** Details carry the phonetics, dictionary senses, forms and the speech key; a summary only the meanings. */
    private static Map<String, Object> wordJson(YinjiServer.Req req, Store.ListeningWord w, boolean details) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", w.id);
        data.put("word", w.word);
        data.put("type", "word");
        data.put("linkWord", null);
        Map<String, Object> meaning = new LinkedHashMap<>();
        meaning.put("posType", w.pos);
        meaning.put("translation", w.translation);
        List<Object> meanings = new ArrayList<>();
        meanings.add(meaning);
        data.put("coreMeaningDefinitions", meanings);
        if (!details) return data;
        data.put("encryptedWord", w.speechKey);
        data.put("phoneticUs", w.phoneticUs);
        data.put("phoneticUk", w.phoneticUk);
        Map<String, Object> example = new LinkedHashMap<>();
        example.put("id", w.id + "-e1");
        example.put("content", w.example);
        example.put("translation", w.exampleTranslation);
        List<Object> examples = new ArrayList<>();
        examples.add(example);
        Map<String, Object> sense = new LinkedHashMap<>();
        sense.put("id", w.id + "-s1");
        sense.put("def", w.def);
        sense.put("translation", w.translation);
        sense.put("sentences", examples);
        List<Object> senses = new ArrayList<>();
        senses.add(sense);
        List<Object> forms = new ArrayList<>();
        for (String[] f : w.forms) {
            Map<String, Object> form = new LinkedHashMap<>();
            form.put("type", f[0]);
            form.put("word", f[1]);
            forms.add(form);
        }
        Map<String, Object> definition = new LinkedHashMap<>();
        definition.put("id", w.id + "-d1");
        definition.put("pos", w.pos);
        definition.put("phoneticUs", w.phoneticUs);
        definition.put("phoneticUk", w.phoneticUk);
        definition.put("senses", senses);
        definition.put("forms", forms);
        List<Object> definitions = new ArrayList<>();
        definitions.add(definition);
        data.put("definitions", definitions);
        return data;
    }

    /** 8 kHz 8-bit mono PCM WAV: one tone per part, each as many ms long as given. */
    static byte[] wav(int[] durationsMs) {
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int part = 0; part < durationsMs.length; part++) {
            double hz = 330 + 110 * (part % 4);
            for (int i = 0; i < durationsMs[part] * (RATE / 1000); i++) {
                pcm.write((int) (128 + 60 * Math.sin(2 * Math.PI * hz * i / RATE)));
            }
        }
        byte[] data = pcm.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF");
        writeInt(out, 36 + data.length, 4);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16, 4);
        writeInt(out, 1, 2); // PCM
        writeInt(out, 1, 2); // mono
        writeInt(out, RATE, 4);
        writeInt(out, RATE, 4); // bytes per second
        writeInt(out, 1, 2); // block align
        writeInt(out, 8, 2); // bits per sample
        writeAscii(out, "data");
        writeInt(out, data.length, 4);
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        for (char c : text.toCharArray()) out.write(c);
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(value >> (8 * i) & 0xff);
    }
}
