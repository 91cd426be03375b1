package com.samsung.knox.common.util.customize

import java.util.regex.Pattern

/**
 * Detects whether text contains any code point from a fixed list. The list is turned into a single
 * regex when the object is first initialized.
 */
object EmoticonUtil {

    /**
     * Builds one alternation of every code point in unicodeList. The pattern matches when any
     * single listed character appears in the text. Regional indicator letters are listed one by
     * one, so any one of them matches on its own, even without a partner.
     */
    private fun makePattern(): Pattern {
        // The capacity is only an initial size hint. Quoted entries are longer than two chars, and
        // the builder grows as needed.
        val sb = StringBuilder(unicodeList.size * 2)
        // A single group wraps the whole alternation, so the pattern reads as (a|b|c...).
        sb.append('(')
        // The list order decides the order of the alternatives. This has no effect on the true or
        // false result, because only the existence of a match is reported.
        for (emoji in unicodeList) {
            // Each entry is quoted, so its chars are literal and never read as regex syntax.
            // Entries that are listed more than once only add redundant alternatives and do not
            // change whether a match is found.
            sb.append(Pattern.quote(unicodeToUTF16(emoji)))
            // Every alternative gets a trailing '|'. The last one is replaced after the loop, so
            // this relies on the list having at least one entry.
            sb.append('|')
        }
        // the next line replaces the last character, which is an extra '|', with a ')' and creates the Pattern object
        sb.replace(sb.length - 1, sb.length, ")")
        // The pattern is compiled once and then reused for every check through the pattern
        // property.
        return Pattern.compile(sb.toString())
    }

    /**
     * Reports whether the text holds at least one listed character.
     */
    private fun matchEmoticon(chars: CharSequence): Boolean {
        // find looks for a match anywhere in the text, not across the whole of it. One listed
        // character anywhere is enough to return true.
        return pattern.matcher(chars).find()
    }

    /**
     * Converts one list entry, written as a hex string, into the one- or two-char UTF-16 string
     * for that code point. The regex then matches the text's chars directly.
     */
    private fun unicodeToUTF16(unicode: String): String {
        // Every entry must carry a prefix that Integer.decode accepts, such as "0x", and valid hex
        // digits. A malformed entry throws NumberFormatException while the object initializes, so
        // any later use of EmoticonUtil fails. Upper and lower case hex digits both decode.
        val unicodeInt = Integer.decode(unicode)
        // The branch is chosen by counting hex digits after the "0x" prefix, not by the numeric
        // value. Five or more digits take the surrogate path, so "0x00A9" stays on the single-char
        // path. A five-digit entry padded with a leading zero to six digits would still take the
        // surrogate path.
        if (unicode.length - 2 > 4) {
            // code points above the BMP become a high and a low surrogate
            val plane = (unicodeInt and 0x1F0000 shr 16) - 1
            // The low surrogate keeps the bottom 10 bits of the code point on top of 0xDC00. For
            // 0x1f600, that is 0xDC00 or 0x200, giving 0xDE00.
            val w1 = "0x" + Integer.toHexString(0xdc00 or (unicodeInt and 0x3ff))
            // The high surrogate packs the plane minus one into bits 6 to 9 and bits 10 to 15 of
            // the code point into bits 0 to 5, on top of 0xD800. For 0x1f600, the plane is 0,
            // (0xF400 shr 10) is 0x3D, and the result is 0xD83D.
            val w2 = "0x" + Integer.toHexString(((unicodeInt and 0xfc00) shr 10) or 0xd800 or (plane shl 6))
            return "${Integer.decode(w2).toChar()}${Integer.decode(w1).toChar()}"
        } else {
            // Four hex digits or fewer fit in one UTF-16 char, so the value converts directly. For
            // example, 0x263a becomes a single char.
            return unicodeInt.toChar().toString()
        }
    }

    /**
     * Empty text returns false without running the regex. Any other text is searched for at least
     * one code point from unicodeList. The check is a plain substring search over UTF-16 chars,
     * with no emoji segmentation.
     */
    fun hasEmoticon(text: String) = text.isNotEmpty() && matchEmoticon(text)

    /**
     * Code points written as hex strings.
     */
    private val unicodeList = listOf(

        // Smileys & Emotion
        "0x1f600",
        "0x1f601",
        "0x1f602",
        "0x1f603",
        "0x1f604",
        "0x1f605",
        "0x1f606",

        "0x1f609",
        "0x1f60a",
        "0x1f60b",
        "0x1f60e",
        "0x1f60d",

        "0x1f618",
        "0x1f617",
        "0x1f619",
        "0x1f61a",
        "0x263a",
        "0x1f642",
        "0x1f917",

        "0x1f607",

        "0x1f914",

        "0x1f610",
        "0x1f611",
        "0x1f636",
        "0x1F920",
        "0x1F921",
        "0x1f922",
        "0x1f923",
        "0x1F924",
        "0x1F925",
        "0x1f927",
        "0x1f644",
        "0x1f60f",

        "0x1f623",
        "0x1f625",
        "0x1f62e",
        "0x1f910",
        "0x1f62f",
        "0x1f634",
        "0x1f62a",
        "0x1f62b",
        "0x1f60c",
        "0x1f913",
        "0x1f61b",
        "0x1f61c",
        "0x1f61d",
        "0x1f641",
        "0x1f612",
        "0x1f613",
        "0x1f614",
        "0x1f615",
        "0x1f616",
        "0x1f643",
        "0x1f637",
        "0x1f912",
        "0x1f915",
        "0x1f911",
        "0x1f632",

        "0x1f61e",
        "0x1f61f",
        "0x1f624",
        "0x1f622",
        "0x1f62d",
        "0x1f626",
        "0x1f627",
        "0x1f628",
        "0x1f629",
        "0x1f62c",
        "0x1f630",
        "0x1f631",
        "0x1f633",
        "0x1f635",
        "0x1f621",
        "0x1f620",
        "0x263b",
        "0x2639",
        "0x1f47f",
        "0x1f608",
        "0x1f479",
        "0x1f47a",
        "0x1f480",
        "0x1f47b",

        "0x1f47d",
        "0x1f47e",
        "0x1f916",
        "0x1f4a9",

        "0x1f63a",
        "0x1f638",
        "0x1f639",
        "0x1f63b",
        "0x1f63c",
        "0x1f63d",
        "0x1f640",
        "0x1f63f",
        "0x1f63e",

        "0x1f648",
        "0x1f649",
        "0x1f64a",
        "0x1f466",
        "0x1f467",
        "0x1f468",
        "0x1f469",
        "0x1f474",
        "0x1f475",
        "0x1f476",
        "0x1f471",
        "0x1f46e",
        "0x1f472",
        "0x1f473",
        "0x1f477",
        "0x1f478",
        "0x1f482",
        "0x1f575",
        "0x1f385",
        "0x1f47c",
        "0x1f46f",
        "0x1f486",
        "0x1f487",
        "0x1f470",
        "0x1f64d",
        "0x1f64e",
        "0x1f645",
        "0x1f646",
        "0x1f481",
        "0x1f64b",
        "0x1f647",
        "0x1f64c",
        "0x1f64f",
        "0x1f5e3",
        "0x1f464",
        "0x1f465",

        "0x1f483",

        "0x1f574",
        "0x1f46b",
        "0x1f46c",
        "0x1f46d",

        "0x1f48f",
        "0x1f491",
        "0x1f46a",

        // Peple & Body
        "0x1f4aa",
        "0x1f448",
        "0x1f449",

        "0x261d",
        "0x1f446",
        "0x1f595",
        "0x1f447",
        "0x270c",
        "0x1f596",
        "0x1f918",
        "0x1f591",
        "0x1f590",
        "0x270a",
        "0x270b",
        "0x1f44a",
        "0x1f44c",
        "0x1f44d",
        "0x1f44e",
        "0x1f592",
        "0x1f593",
        "0x1f44b",
        "0x1f44f",
        "0x1f450",
        "0x1f485",

        "0x1f58e",
        "0x270d",
        "0x1f442",
        "0x1f443",
        "0x1f463",
        "0x1f440",
        "0x1f441",
        "0x1f445",
        "0x1f444",

        // Hearts & Symbol
        "0x1f48b",
        "0x1f498",
        "0x2764",
        "0x1f493",
        "0x1f494",
        "0x1f495",
        "0x1f496",
        "0x1f497",
        "0x1f499",
        "0x1f49a",
        "0x1f49b",
        "0x1f49c",
        "0x1f49d",
        "0x1f49e",
        "0x1f49f",
        "0x2763",
        "0x1f48c",
        "0x1f4a4",
        "0x1f4a2",
        "0x1f4a3",
        "0x1f4a5",
        "0x1f4a6",
        "0x1f4a8",
        "0x1f4ab",
        "0x1f4ac",
        "0x1f5e8",

        "0x1f5ef",
        "0x1f4ad",
        "0x1f573",

        // Clothing
        "0x1f453",
        "0x1f576",
        "0x1f454",
        "0x1f455",
        "0x1f456",
        "0x1f457",
        "0x1f458",
        "0x1f459",
        "0x1f45a",
        "0x1f45b",
        "0x1f45c",
        "0x1f45d",
        "0x1f6cd",
        "0x1f392",
        "0x1f45e",
        "0x1f45f",
        "0x1f460",
        "0x1f461",
        "0x1f462",
        "0x1f451",

        "0x1f452",

        "0x1f3a9",
        "0x1f393",
        "0x1f484",
        "0x1f48d",
        "0x1f48e",
        "0x1f4ff",

        // Voice & Audio
        "0x1f507",
        "0x1f508",
        "0x1f509",

        "0x1f50a",
        "0x1f568",
        "0x1f569",
        "0x1f56a",
        "0x1f4e2",
        "0x1f4e3",
        "0x1f4ef",

        "0x1f514",
        "0x1f56d",
        "0x1f515",
        "0x1f3bc",
        "0x1f3b5",
        "0x1f3b6",
        "0x2669",
        "0x1f399",
        "0x1f39a",
        "0x1f39b",
        "0x1f3a4",
        "0x1f3a7",
        "0x1f3b7",
        "0x1f3b8",
        "0x1f3b9",
        "0x1f3ba",
        "0x1f3bb",

        // Telephone
        "0x1f4fb",
        "0x1f4f1",
        "0x1f4f2",
        "0x260e",
        "0x260f",
        "0x1f4de",
        "0x1f4df",
        "0x1f4e0",
        "0x1f50b",
        "0x1f50c",

        // Computer & office
        "0x1f4bb",
        "0x1f5a5",
        "0x1f5a8",
        "0x2328",
        "0x1f5b1",
        "0x1f5b2",
        "0x1f4bd",
        "0x1f4be",
        "0x1f4bf",
        "0x1f4c0",
        "0x1f3a5",
        "0x1f3ac",
        "0x1f4fd",

        "0x1f4fa",
        "0x1f4f7",
        "0x1f4f8",
        "0x1f4f9",
        "0x1f4fc",
        "0x1f50d",
        "0x1f50e",
        "0x1f52c",
        "0x1f52d",
        "0x1f4e1",
        "0x1f56f",
        "0x1f4a1",
        "0x1f54e",
        "0x1f526",
        "0x1f3ee",
        "0x1f4d4",
        "0x1f4d5",
        "0x1f4d6",
        "0x1f4d7",
        "0x1f4d8",
        "0x1f4d9",
        "0x1f4da",
        "0x1f4d3",
        "0x1f4d2",
        "0x1f4c3",
        "0x1f4dc",
        "0x1f4c4",
        "0x1f4f0",
        "0x1f5de",
        "0x1f4d1",
        "0x1f516",

        // Money
        "0x1f4b0",
        "0x1f4b4",
        "0x1f4b5",
        "0x1f4b6",
        "0x1f4b7",
        "0x1f4b8",
        "0x1f4b3",

        "0x1f4b9",

        // Mail & Writting
        "0x2709",
        "0x1f4e7",
        "0x1f4e8",
        "0x1f4e9",
        "0x1f4e4",
        "0x1f4e5",
        "0x1f4e6",
        "0x1f5dc",
        "0x1f4eb",
        "0x1f4ea",
        "0x1f4ec",
        "0x1f4ed",
        "0x1f4ee",
        "0x1f5f3",
        "0x270f",
        "0x2712",
        "0x1f58b",
        "0x1f58a",
        "0x1f58c",
        "0x1f58d",
        "0x1f4dd",
        "0x1f4bc",
        "0x1f4c1",
        "0x1f4c2",
        "0x1f5c2",
        "0x1f4c5",
        "0x1f4c6",
        "0x1f5d2",
        "0x1f5d3",
        "0x1f4c7",
        "0x1f4c8",
        "0x1f4c9",
        "0x1f4ca",
        "0x1f4cb",
        "0x1f4cc",
        "0x1f4cd",
        "0x1f4ce",

        "0x1f587",
        "0x1f4cf",
        "0x1f4d0",
        "0x2702",

        "0x1f5c3",
        "0x1f5c4",
        "0x1f5d1",

        // Tools & Locks
        "0x1f512",
        "0x1f513",
        "0x1f50f",
        "0x1f510",
        "0x1f511",
        "0x1f5dd",

        "0x1f528",
        "0x1f6e0",
        "0x1f527",
        "0x1f529",
        "0x26cf",
        "0x1f517",
        "0x1f489",

        "0x1f48a",
        "0x1f5e1",
        "0x1f52a",
        "0x1f52b",
        "0x1f6e1",
        "0x1f3f9",

        "0x1f5ff",
        "0x1f6e2",
        "0x1f52e",
        "0x2697",

        // Animal
        "0x1f435",
        "0x1f412",
        "0x1f436",
        "0x1f415",
        "0x1f429",
        "0x1f43a",
        "0x1f431",
        "0x1f408",

        "0x1f981", // LION FACE
        "0x1f42f",
        "0x1f405",
        "0x1f406",
        "0x1f434",
        "0x1f40e",
        "0x1f984", // UNICORN FACE
        "0x1f42e",
        "0x1f402",
        "0x1f403",
        "0x1f404",
        "0x1f437",
        "0x1f416",
        "0x1f417",
        "0x1f43d",
        "0x1f40f",
        "0x1f411",
        "0x1f410",

        "0x1f42a",
        "0x1f42b",
        "0x1f418",
        "0x1f42d",
        "0x1f401",
        "0x1f400",
        "0x1f439",
        "0x1f430",
        "0x1f407",

        "0x1f43f",
        "0x1f43b",
        "0x1f428",
        "0x1f43c",
        "0x1f43e",
        "0x1f983",
        "0x1f414",
        "0x1f413",
        "0x1f423",
        "0x1f424",
        "0x1f425",
        "0x1f426",
        "0x1f427",
        "0x1f54a",
        "0x1f438",
        "0x1f40a",
        "0x1f422",
        "0x1f40d",

        "0x1f432",
        "0x1f409",
        "0x1f433",

        "0x1f40b",
        "0x1f42c",
        "0x1f41f",
        "0x1f420",
        "0x1f421",
        "0x1f419",
        "0x1f41a",
        "0x1f980",
        "0x1f40c",
        "0x1f41b",
        "0x1f41c",
        "0x1f41d",
        "0x1f41e",
        "0x1f577",
        "0x1f578",
        "0x1f982",

        // Plants
        "0x1f490",
        "0x1f338",
        "0x1f4ae",

        "0x1f3f5",
        "0x1f339",
        "0x1f33a",
        "0x1f33b",
        "0x1f33c",
        "0x1f337",
        "0x2698",

        "0x1f331",
        "0x1f332",
        "0x1f333",
        "0x1f334",
        "0x1f335",
        "0x1f33e",
        "0x1f33f",
        "0x2618",
        "0x1f340",
        "0x1f341",

        "0x1f342",
        "0x1f343",

        // Fruits
        "0x1f347",
        "0x1f348",
        "0x1f349",
        "0x1f34a",
        "0x1f34b",
        "0x1f34c",
        "0x1f34d",
        "0x1f34e",
        "0x1f34f",
        "0x1f350",
        "0x1f351",
        "0x1f352",
        "0x1f353",
        // Vegetables
        "0x1f345",
        "0x1f346",
        "0x1f33d",
        "0x1f336",
        "0x1f344",
        "0x1f330",

        // Food & Cooking
        "0x1f35e", // BREAD
        "0x1f9c0",
        "0x1f356",
        "0x1f357",
        "0x1f354",
        "0x1f35f",
        "0x1f355",
        "0x1f32d",
        "0x1f32e",
        "0x1f32f",
        "0x1f37f", // POPCORN
        "0x1f372",
        "0x1f371",
        "0x1f358",
        "0x1f359",
        "0x1f35a",
        "0x1f35c",
        "0x1f35b",
        "0x1f35d",
        "0x1f360",
        "0x1f362",
        "0x1f363",
        "0x1f364",
        "0x1f365",
        "0x1f361",
        "0x1f366",
        "0x1f368",
        "0x1f367",

        "0x1f369",
        "0x1f36a",

        "0x1f382",
        "0x1f370",
        "0x1f36b",
        "0x1f36c",
        "0x1f36d",
        "0x1f36e",
        "0x1f36f",

        // Drink
        "0x1f37c",
        "0x2615",
        "0x1f375",
        "0x1f376",
        "0x1f37e",
        "0x1f377",
        "0x1f378", // COCKTAIL GLASS
        "0x1f379", // TROPICAL DRINK
        "0x1f37a",
        "0x1f37b",
        "0x1f37d", // FORK AND KNIFE WITH PLATE
        "0x1f374",
        "0x1f373",

        "0x1f3fa",

        // Location & Travel
        "0x26b1",
        "0x1f30d",
        "0x1f30e",
        "0x1f30f",
        "0x1f310",
        "0x1f5fa",
        "0x1f3d4",
        "0x1f30b",
        "0x1f5fb",
        "0x1f3d5",
        "0x1f3d6",
        "0x1f3dc",
        "0x1f3dd",
        "0x26f1",
        "0x1f3de",
        "0x1f3df",
        "0x1f3db",
        "0x1f3d7",
        "0x1f3d8",
        "0x1f3d9",
        "0x1f3da",
        "0x1f3e0",
        "0x1f3e1",
        "0x26ea",
        "0x1f54b",
        "0x1f54c",
        "0x1f3e2",
        "0x1f3e3",
        "0x1f3e4",
        "0x1f3e5",
        "0x1f3e6",
        "0x1f3e7",
        "0x1f3e8",
        "0x1f3e9",
        "0x1f3ea",
        "0x1f3eb",
        "0x1f3ec",
        "0x1f3ed",
        "0x1f3ef",
        "0x1f3f0",
        "0x1f492",
        "0x1f54d",
        "0x1f5fc",
        "0x1f5fd",
        "0x1f5fe",
        "0x26f2",
        "0x26fa",
        "0x1f301",
        "0x1f303",
        "0x1f304",
        "0x1f305",
        "0x1f306",
        "0x1f307",
        "0x1f309",
        "0x26fc",
        "0x1f30c",

        "0x1f3a0",
        "0x1f3a1",
        "0x1f3a2",
        "0x1f488",
        "0x1f3aa",
        "0x1f3ad",
        "0x1f5bc",
        "0x1f3a8",

        "0x1f3b0",

        "0x1f682",
        "0x1f683",
        "0x1f684",
        "0x1f685",
        "0x1f686",
        "0x1f687",
        "0x1f688",
        "0x1f689",
        "0x1f68a",
        "0x1f69d",
        "0x1f69e",

        "0x1f68b",
        "0x1f68c",
        "0x1f68d",
        "0x1f68e",
        "0x1f68f",
        "0x1f690",
        "0x1f691",
        "0x1f692",

        "0x1f6a1",
        "0x1f69f",
        "0x1f6a0",
        "0x1f693",
        "0x1f694",
        "0x1f695",
        "0x1f696",
        "0x1f697",
        "0x1f698",
        "0x1f699", // RECREATIONAL VEHICLE
        "0x1f69a",
        "0x1f69b",
        "0x26df",
        "0x1f69c",
        "0x26fd",

        "0x1f6e3", // MOTORWAY
        "0x1f6e4", // RAILWAY TRACK
        "0x1f6a8", // POLICE CAR LIGHT

        "0x1f6a5",
        "0x1f6a6",
        "0x1f6a7",
        "0x2693", // ANCHOR
        "0x26f5",
        "0x1f6f3", // PASSENGER SHIP
        "0x1f6e5", // MOTOR BOAT
        "0x26f4", // FERRY
        "0x1f6a2",
        "0x2708", // AIRPLANE
        "0x1f6e9", // SMALL AIRPLANE
        "0x1f6eb", // AIRPLANE DEPARTURE
        "0x1f6ec", // AIRPLANE ARRIVING
        "0x1f680",
        "0x1f4ba",
        "0x1f681",
        "0x1f6f0", // SATELLITE

        // Hotel
        "0x1f6ce",
        "0x1f6aa",
        "0x1f6cc", // SLEEPING ACCOMMODATION
        "0x1f6cf", // BED
        "0x1f6cb",
        "0x26b0", // COFFIN
        "0x1f6bf", // SHOWER
        "0x1f6c0", // BATH
        "0x1f6c1",

        // Time
        "0x231b",
        "0x23f3",
        "0x231a", // WATCH
        "0x23f0",
        "0x1f570",
        "0x23f1",
        "0x23f2",
        "0x1f55b",
        "0x1f567",
        "0x1f550",
        "0x1f55c",
        "0x1f551",
        "0x1f55d",
        "0x1f552",
        "0x1f55e",
        "0x1f553",
        "0x1f55f",
        "0x1f554",
        "0x1f560",
        "0x1f555",
        "0x1f561",
        "0x1f556",
        "0x1f562",
        "0x1f557",
        "0x1f563",
        "0x1f558",
        "0x1f564",
        "0x1f559",
        "0x1f565",
        "0x1f55a",
        "0x1f566",

        // Weather & Sky
        "0x1f311",
        "0x1f312",
        "0x1f313",
        "0x1f314",
        "0x1f315",
        "0x1f316",
        "0x1f317",
        "0x1f318",
        "0x1f319",
        "0x1f31a",
        "0x1f31b",
        "0x1f31c",
        "0x1f321", // THERMOMETER

        "0x2600",
        "0x2609",

        "0x1f31d",
        "0x1f31e",
        "0x2b50",
        "0x1f31f",

        "0x2604",
        "0x1f320",
        "0x26c6",
        "0x2607",
        "0x2608",

        "0x26c8",
        "0x2601",
        "0x26c5",
        "0x1f323",

        "0x1f324",

        "0x1f325",
        "0x1f326",
        "0x1f327", // CLOUD WITH RAIN
        "0x1f328", // CLOUD WITH SNOW
        "0x1f329", // CLOUD WITH LIGHTNING
        "0x1f32a", // CLOUD WITH TORNADO

        "0x1f32b", // FOG
        "0x1f32c", // WIND BLOWING FACE

        "0x26c4",
        "0x26c7",

        "0x2603",

        "0x1f302",
        "0x2602",
        "0x2614",
        "0x2744",
        "0x1f4a7",

        "0x1f30a",

        "0x1f525",
        "0x1f383",
        "0x1f300", // CYCLONE
        "0x1f308",
        "0x1f384",
        "0x1f386",
        "0x1f387",
        "0x2747",
        "0x2728",
        "0x1f388",

        "0x1f389",
        "0x1f38a",
        "0x1f38b",
        "0x1f38c",
        "0x1f38d",
        "0x1f38e",
        "0x1f38f",
        "0x1f390",
        "0x1f391",
        "0x1f380",
        "0x1f381",

        // Sport & Activity
        "0x1f396",
        "0x1f397",
        "0x1f39e", // FILM FRAMES
        "0x1f39f",
        "0x1f3ab",

        "0x1f3f7",

        "0x26bd",
        "0x26be",
        "0x1f3c0",
        "0x1f3c8",
        "0x1f3c9",
        "0x1f3be",

        "0x1f3b1",
        "0x1f3b3",
        "0x26f3",
        "0x1f3cc", // GOLFING
        "0x1f3a3",
        "0x1f3bd",
        "0x1f3bf",
        "0x1f3c3",
        "0x1f3c2",
        "0x26f7",
        "0x1f3c4",
        "0x1f3c7",

        "0x1f3ca",
        "0x1f3cb",
        "0x26f9",
        "0x26f8",
        "0x1f3ce",
        "0x1f3cd",

        "0x1f3c5",
        "0x1f3c6",

        "0x1f3cf",
        "0x1f3d0", // VOLLEYBALL
        "0x1f3d1", // FIELD HOCKEY AND STICK
        "0x1f3d2", // ICE HOCKEY AND STICK
        "0x1f3d3", // TABLE TENNIS PADDLE AND BALL
        "0x1f3f8",

        // Game
        "0x1f3af",
        "0x1f3ae",
        "0x1f579", // JOYSTICK

        "0x1f3b2",
        "0x1f0cf",
        "0x1f004",
        "0x1f3b4",

        // Banner
        "0x1f3c1",
        "0x1f3f3", // WAVING FLAG
        "0x1f3f4", // WAVING BLACK FLAG

        "0x1f6a9",
        "0x1f6b6",
        "0x1f6ae",
        "0x1f6b0", // POTABLE WATER
        "0x267f", // WHEELCHAIR SYMBOL
        "0x1f6b9", // MENS SYMBOL
        "0x1f6ba", // WOMENS SYMBOL
        "0x1f6bb", // RESTROOM
        "0x1f6bc", // BABY SYMBOL
        "0x1f6bd",
        "0x1f6be", // WATER CLOSET
        "0x1f6c2", // PASSPORT CONTROL
        "0x1f6c3", // CUSTOMS
        "0x1f6c4",
        "0x1f6c5",
        "0x1f6a3",
        "0x1f6a4", // SPEEDBOAT
        "0x1f6b2",
        "0x1f6b4", // BICYCLIST
        "0x1f6b5", // MOUNTAIN BICYCLI
        "0x1f6b8", // CHILDREN CROSSING
        "0x26d4", // NO ENTRY
        "0x1f6ac",

        "0x1f6ab",
        "0x1f6c7",
        "0x1f6b3", // NO BICYCLES
        "0x1f6ad",
        "0x1f6af", // NO LITTERING
        "0x1f6b1", // NON-POTABLE WATER
        "0x1f6b7", // NO PEDESTRIANS
        "0x26cc",
        "0x26cd",
        "0x26d0",
        "0x26d1",
        "0x26d2",
        "0x26d3",
        "0x26d5",
        "0x26d6",
        "0x26d7",
        "0x26d8",
        "0x26d9",
        "0x26da",
        "0x26db",
        "0x26dc",
        "0x26dd",
        "0x26de",
        "0x26e0",
        "0x26e1",
        "0x26f6",
        "0x26a0",
        "0x2620",
        "0x2621",
        "0x2622", // RADIOACTIVE SIGN
        "0x2623", // BIOHAZARD SIGN

        "0x2b06",
        "0x2197",

        "0x27a1",

        "0x2198",
        "0x2b07",
        "0x2199",
        "0x2b05",

        "0x2196",
        "0x2195",

        "0x2194",
        "0x21a9",

        "0x21aa",
        "0x2934",

        "0x2935",
        "0x1f503",
        "0x1f504",
        "0x1f519",
        "0x1f51a",
        "0x1f51b",
        "0x1f51c",
        "0x1f51d",
        "0x2139",
        "0x24c2",
        "0x25ab",
        "0x25fe",
        "0x25fd",
        "0x25fc",
        "0x25fb",
        "0x2b1b", // BLACK LARGE SQUARE
        "0x2b1c", // WHITE LARGE SQUARE
        "0x1f536", // LARGE ORANGE DIAMOND
        "0x1f537", // LARGE BLUE DIAMOND
        "0x1f538", // SMALL ORANGE DIAMOND
        "0x1f539", // SMALL BLUE DIAMOND
        "0x1f53c", // UP-POINTING SMALL RED TRIANGLE
        "0x1f53d", // DOWN-POINTING SMALL RED TRIANGLE
        "0x1f4a0", // DIAMOND SHAPE WITH A DOT INSIDE
        "0x1f518", // RADIO BUTTON
        "0x1f532", // BLACK SQUARE BUTTON
        "0x1f533", // WHITE SQUARE BUTTON
        "0x26ac",
        "0x26aa",
        "0x1f534", // LARGE RED CIRCLE
        "0x1f535", // LARGE BLUE CIRCLE
        "0x2b55",

        "0x2668", // HOT SPRINGS
        "0x1f4db",
        "0x1f530",
        "0x1f4f5", // NO MOBILE PHONES
        "0x1f4f3", // VIBRATION MODE
        "0x1f4f4", // MOBILE PHONE OFF
        "0x1f4af",
        "0x1f51e",

        "0x1f531",
        "0x2705",
        "0x2714",
        "0x2610",
        "0x2611",
        "0x2612",
        "0x2716",
        "0x274c",
        "0x274e",
        "0x2795",
        "0x2796",

        "0x2797",

        "0x2049",
        "0x2753",
        "0x2754",
        "0x2755",
        "0x2757",
        "0x3030",
        "0x27b0",
        "0x27bf",
        "0x26ff",
        "0x2690", // WHITE FLAG
        "0x2691",
        "0x26e4",
        "0x26e5",
        "0x26e6",
        "0x26e7",
        "0x2721", // STAR OF DAVID

        "0x1f6c6",
        "0x1f540",
        "0x1f541",
        "0x1f542",
        "0x1f543",
        "0x1f544",
        "0x1f546",
        "0x1f547",
        "0x1f549",
        "0x26c0",
        "0x26c1", // WHITE DRAUGHTS KING
        "0x26c2", // BLACK DRAUGHTS MAN
        "0x26c3",
        "0x26c9",
        "0x26ca",
        "0x2616", // WHITE SHOGI PIECE
        "0x2617", // BLACK SHOGI PIECE
        "0x2686",
        "0x2687",
        "0x2688",
        "0x2689",
        "0x265a", // BLACK CHESS KING
        "0x265b", // BLACK CHESS QUEEN
        "0x265c", // BLACK CHESS ROOK
        "0x265d", // BLACK CHESS BISHOP
        "0x265e", // BLACK CHESS KNIGHT
        "0x265f", // BLACK CHESS PAWN
        "0x2654", // WHITE CHESS KING
        "0x2655", // WHITE CHESS QUEEN
        "0x2656", // WHITE CHESS ROOK
        "0x2657", // WHITE CHESS BISHOP
        "0x2658", // WHITE CHESS KNIGHT
        "0x2659", // WHITE CHESS PAWN
        "0x261a", // BLACK LEFT POINTING INDEX
        "0x261b", // BLACK RIGHT POINTING INDEX
        "0x261c", // WHITE LEFT POINTING INDEX
        "0x261e", // WHITE RIGHT POINTING INDEX
        "0x261f", // WHITE DOWN POINTING INDEX
        "0x266b",
        "0x266c", // BEAMED SIXTEENTH NOTES
        "0x266d", // MUSIC FLAT SIGN
        "0x266e", // MUSIC NATURAL SIGN
        "0x266f", // MUSIC SHARP SIGN
        "0x268a", // MONOGRAM FOR YANG
        "0x268b", // MONOGRAM FOR YIN
        "0x268c", // DIGRAM FOR GREATER YANG
        "0x268d", // DIGRAM FOR LESSER YIN
        "0x268e", // DIGRAM FOR LESSER YANG
        "0x268f", // DIGRAM FOR GREATER YIN
        "0x2630", // TRIGRAM FOR HEAVEN
        "0x2631", // TRIGRAM FOR LAKE
        "0x2632",
        "0x2633",
        "0x2634",
        "0x2635", // TRIGRAM FOR WATER
        "0x2636", // TRIGRAM FOR MOUNTAIN
        "0x2637", // TRIGRAM FOR EARTH
        "0x267b", // BLACK UNIVERSAL RECYCLING SYMBOL
        "0x267c",
        "0x267d",
        "0x2672", // UNIVERSAL RECYCLING SYMBOL
        "0x2673",
        "0x2674",
        "0x2675",
        "0x2676",
        "0x2677",
        "0x2678",
        "0x2679",
        "0x1f500",
        "0x1f501",
        "0x1f502",
        "0x25b6", // BLACK RIGHT-POINTING TRIANGLE
        "0x23e9", // BLACK RIGHT-POINTING DOUBLE TRIANGLE
        "0x23ed", // BLACK RIGHT-POINTING DOUBLE TRIANGLE WITH VERTICAL BAR
        "0x23ef",
        "0x25c0",
        "0x23ea", // BLACK LEFT-POINTING DOUBLE TRIANGLE
        "0x23ee", // BLACK LEFT-POINTING DOUBLE TRIANGLE WITH VERTICAL BAR
        "0x1f53a", // UP-POINTING RED TRIANGLE
        "0x23eb", // BLACK UP-POINTING DOUBLE TRIANGLE
        "0x1f53b", // DOWN-POINTING RED TRIANGLE
        "0x23ec", // BLACK DOWN-POINTING DOUBLE TRIANGLE
        "0x23f8",
        "0x23f9",
        "0x23fa",
        "0x23CF",

        "0x269b",
        "0x26b2", // NEUTER
        "0x26bf", // SQUARED KEY
        "0x26e3",
        "0x26e8", // BLACK CROSS ON SHIELD
        "0x26e9", // SHINTO SHRINE
        "0x26eb", // CASTLE
        "0x26ec", // HISTORIC SITE
        "0x26ed", // GEAR
        "0x26ee", // GEAR
        "0x2638", // WHEEL OF DHARMA
        "0x26ef",
        "0x2699",
        "0x26f0", // MOUNTAIN
        "0x26fb", // JAPANESE BANK SYMBOL
        "0x260d",
        "0x2692",
        "0x2694",
        "0x2696",
        "0x2670",
        "0x2671",
        "0x1f6d0", // PLACE OF WORSHIP
        "0x2734",
        "0x2733",
        "0x1f52f",
        "0x26ce",
        "0x2648",
        "0x2649",
        "0x264a",
        "0x264b",
        "0x264c",
        "0x264d",
        "0x264e",
        "0x264f",
        "0x2650",
        "0x2651",
        "0x2652",
        "0x2653",
        "0x26b3",
        "0x26b4",
        "0x26b5",
        "0x26b6",
        "0x26b7",
        "0x26b8",
        "0x26b9",
        "0x26ba",
        "0x26bb",
        "0x26bc",
        "0x26cb",
        "0x26e2",
        "0x260a",
        "0x260b",
        "0x260c",
        "0x263f",
        "0x269c", // FLEUR-DE-LIS
        "0x269d", // OUTLINED WHITE STAR
        "0x263d", // FIRST QUARTER MOON
        "0x263e", // LAST QUARTER MOON
        "0x2643",
        "0x2644",
        "0x2645",
        "0x2646",
        "0x2647",
        "0x2695",
        "0x269a",
        "0x1f4b2",
        "0x1f4b1",
        "0x303d",
        "0x1f506",
        "0x262c",
        "0x262d",
        "0x262e", // PEACE SYMBOL
        "0x262f",
        "0x263c",
        "0x269e",
        "0x269f",
        "0x262b",
        "0x2624",
        "0x2625",
        "0x2626",
        "0x2627",
        "0x2628",
        "0x2629",
        "0xff1f",

        "0x1f3a6", // CINEMA
        "0x1f520",
        "0x1f521",
        "0x1f522",
        "0x1f523",
        "0x1f524",
        "0x1f170",

        "0x1f18e",
        "0x1f171",
        "0x1f191",
        "0x1f192",
        "0x1f193",
        "0x1f194",
        "0x1f195",
        "0x1f196",
        "0x1f17e",
        "0x1f197", // SQUARED OK
        "0x1f17f",
        "0x1f198",
        "0x1f199", // SQUARED UP
        "0x1f19a",
        "0x1f201", // SQUARED KATAKANA KOKO
        "0x1f202", // SQUARED KATAKANA SA
        "0x1f237", // SQUARED CJK UNIFIED IDEOGRAPH-6708
        "0x1f236", // SQUARED CJK UNIFIED IDEOGRAPH-6709
        "0x1f22f",
        "0x1f250", // CIRCLED IDEOGRAPH ADVANTAGE
        "0x1f239", // SQUARED CJK UNIFIED IDEOGRAPH-5272
        "0x1f21a", // SQUARED CJK UNIFIED IDEOGRAPH-7121
        "0x1f232", // SQUARED CJK UNIFIED IDEOGRAPH-7981
        "0x1f251", // CIRCLED IDEOGRAPH ACCEPT
        "0x1f238", // SQUARED CJK UNIFIED IDEOGRAPH-7533
        "0x1f234", // SQUARED CJK UNIFIED IDEOGRAPH-5408
        "0x1f233", // SQUARED CJK UNIFIED IDEOGRAPH-7A7A
        "0x3297",
        "0x3299",
        "0x1f23a",
        "0x1f235", // SQUARED CJK UNIFIED IDEOGRAPH-6E80
        "0x1f4f6",

        "0x26a2",
        "0x26a3",
        "0x26a6",
        "0x2641",
        "0x26a4",
        "0x26a5", // MALE AND FEMALE
        "0x26a7",
        "0x26a8",
        "0x26a9",
        "0x26ad", // MARRIAGE SYMBOL
        "0x26ae",
        "0x26af", // UNMARRIED PARTNERSHIP SYMBOL
        "0x2619", // REVERSED ROTATED FLORAL HEART BULLET
        "0x2680", // DIE FACE-1
        "0x2681", // DIE FACE-2
        "0x2682", // DIE FACE-3
        "0x2683", // DIE FACE-4
        "0x2684", // DIE FACE-5
        "0x2685", // DIE FACE-6
        "0x1f51f",
        "0x26fe", // CUP ON BLACK SQUARE
        "0x267e",

        "0x263a",
        "0x2764",
        "0x2728",
        "0x2734",
        "0x2b50",
        "0x2747",
        "0x26a0",
        "0x270a", // FIST
        "0x270c", // HAND VICTORY
        "0x270b", // HAND RAISED
        "0x261d", // white up pointing index
        "0x2757", // HEAVY EXCLAMATION MARK SYMBOL
        "0x2755", // WHITE EXCLAMATION MARK SYMBOL
        "0x203c", // double exclamation mark
        "0x2049", // EXCLAMATION QUESTION MARK
        "0x2753", // BLACK QUESTION MARK ORNAMENT
        "0x2754", // WHITE QUESTION MARK ORNAMENT
        "0x2615", // HOT BEVERAGE
        "0x2600", // black sun with rays
        "0x2601", // cloud
        "0x26c5", // sun behind cloud
        "0x2614", // umbrella with rain drop
        "0x26c4", // snowman without snow
        "0x2744", // snowflake
        "0x26a1", // high voltage sign
        "0x26be",
        "0x26bd",
        "0x26f3", // FLAG IN HOLE
        "0x2668",
        "0x26fa", // TENT
        "0x24c2", // CIRCLED LATIN CAPITAL LETTER M
        "0x2708", // AIRPLANE
        "0x2693", // ANCHOR
        "0x26f5", // SAILBOAT
        "0x26fd", // FUEL PUMP
        "0x26f2", // FOUNTAIN
        "0x26ea", // CHURCH
        "0x26d4", // NO ENTRY
        "0x260e", // black telephone
        "0x231a", // watch
        "0x23f0", // ALARM CLOCK
        "0x23f3", // HOURGLASS WITH FLOWING SAND
        "0x231b",
        "0x270f", // PENCIL
        "0x2712", // BLACK NIB
        "0x2702", // BLACK SCISSORS
        "0x2709", // ENVELOPE
        "0x3297",
        "0x3299",
        "0x2139", // INFORMATION SOURCE
        "0x267F", // wheelchair symbol
        "0x267B", // BLACK UNIVERSAL RECYCLING SYMBOL**
        "0x00A9",
        "0x00AE",
        "0x2122",
        "0x27BF", // double curly loop
        "0x2795", // HEAVY PLUS SIGN
        "0x2796", // HEAVY MINUS SIGN
        "0x2716", // HEAVY MULTIPLICATION X
        "0x2797", // HEAVY DIVISION SIGN
        "0x2733", // EIGHT SPOKED ASTERISK
        "0x303D", // PART ALTERNATION MARK**
        "0x3030", // WAVY DASH
        "0x27B0", // curly loop
        "0x2934", // ARROW POINTING RIGHTWARDS THEN CURVING UPWARDS**
        "0x2935", // ARROW POINTING RIGHTWARDS THEN CURVING DOWNWARDS**
        "0x2B06", // UPWARDS BLACK ARROW**
        "0x2B07", // DOWNWARDS BLACK ARROW**
        "0x27A1", // BLACK RIGHTWARDS ARROW**
        "0x2B05", // LEFTWARDS BLACK ARROW**
        "0x2195", // UP DOWN ARROW**
        "0x2194", // LEFT RIGHT ARROW**
        "0x2197", // NORTH EAST ARROW**
        "0x2198", // SOUTH EAST ARROW**
        "0x2196", // NORTH WEST ARROW**
        "0x2199", // SOUTH WEST ARROW**
        "0x21AA", // RIGHTWARDS ARROW WITH HOOK**
        "0x21A9", // LEFTWARDS ARROW WITH HOOK**
        "0x25B6", // BLACK RIGHT-POINTING TRIANGLE**
        "0x25C0", // BLACK LEFT-POINTING TRIANGLE**
        "0x23E9", // BLACK RIGHT-POINTING DOUBLE TRIANGLE**
        "0x23EA", // BLACK LEFT-POINTING DOUBLE TRIANGLE**
        "0x23EB",
        "0x23EC",
        "0x2648", // ARIES
        "0x2649", // TAURUS
        "0x264A", // GEMINI
        "0x264B", // CANCER
        "0x264C", // LEO
        "0x264D", // VIRGO
        "0x264E", // LIBRA
        "0x264F", // SCORPIUS
        "0x2650", // SAGITTARIUS
        "0x2651", // CAPRICORN
        "0x2652", // AQUARIUS
        "0x2653", // PISCES
        "0x26CE", // OPHIUCHUS
        "0x2B55", // HEAVY LARGE CIRCLE**
        "0x274C", // CROSS MARK**
        "0x274E", // NEGATIVE SQUARED CROSS MARK**
        "0x2714", // HEAVY CHECK MARK**
        "0x2705", // WHITE HEAVY CHECK MARK**
        "0x2611", // BALLOT BOX WITH CHECK**
        "0x26AA", // MEDIUM WHITE CIRCLE**
        "0x26AB", // MEDIUM BLACK CIRCLE**
        "0x2B1C", // WHITE LARGE SQUARE**
        "0x2B1B", // BLACK LARGE SQUARE**
        "0x25AB", // WHITE SMALL SQUARE**
        "0x25FD", // WHITE MEDIUM SMALL SQUARE**
        "0x25FE", // BLACK MEDIUM SMALL SQUARE**
        "0x25FB", // WHITE MEDIUM SQUARE**
        "0x25FC", // BLACK MEDIUM SQUARE**
        "0x1F1E6", // REGIONAL INDICATOR SYMBOL LETTER A
        "0x1F1E7", // REGIONAL INDICATOR SYMBOL LETTER B
        "0x1F1E8", // REGIONAL INDICATOR SYMBOL LETTER C
        "0x1F1E9", // REGIONAL INDICATOR SYMBOL LETTER D
        "0x1F1EA", // REGIONAL INDICATOR SYMBOL LETTER E
        "0x1F1EB", // REGIONAL INDICATOR SYMBOL LETTER F
        "0x1F1EC", // REGIONAL INDICATOR SYMBOL LETTER G
        "0x1F1ED", // REGIONAL INDICATOR SYMBOL LETTER H
        "0x1F1EE", // REGIONAL INDICATOR SYMBOL LETTER I
        "0x1F1EF", // REGIONAL INDICATOR SYMBOL LETTER J
        "0x1F1F0", // REGIONAL INDICATOR SYMBOL LETTER K
        "0x1F1F1", // REGIONAL INDICATOR SYMBOL LETTER L
        "0x1F1F2", // REGIONAL INDICATOR SYMBOL LETTER M
        "0x1F1F3", // REGIONAL INDICATOR SYMBOL LETTER N
        "0x1F1F4", // REGIONAL INDICATOR SYMBOL LETTER O
        "0x1F1F5", // REGIONAL INDICATOR SYMBOL LETTER P
        "0x1F1F6", // REGIONAL INDICATOR SYMBOL LETTER Q
        "0x1F1F7", // REGIONAL INDICATOR SYMBOL LETTER R
        "0x1F1F8", // REGIONAL INDICATOR SYMBOL LETTER S
        "0x1F1F9", // REGIONAL INDICATOR SYMBOL LETTER T
        "0x1F1FA", // REGIONAL INDICATOR SYMBOL LETTER U
        "0x1F1FB", // REGIONAL INDICATOR SYMBOL LETTER V
        "0x1F1FC", // REGIONAL INDICATOR SYMBOL LETTER W
        "0x1F1FD", // REGIONAL INDICATOR SYMBOL LETTER X
        "0x1F1FE", // REGIONAL INDICATOR SYMBOL LETTER Y
        "0x1F1FF",
    )

    // declared after unicodeList, which makePattern reads during initialization
    private val pattern: Pattern = makePattern()
}
