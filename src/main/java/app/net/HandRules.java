/*
 * Classifies and compares card hands in which each byte encodes a card and value / 4 gives its
 * rank, so four values share each rank and rank 12 is the top rank, which straights exclude. All
 * methods expect a hand sorted ascending, as sortCards produces. getHandType turns a played hand
 * into a type code, and beats compares it with the previous play's cards and code. isSpecialHand
 * tests a dealt hand for five fixed patterns and reads indices up to 12, so it needs at least 13
 * cards.
 */
package app.net;

import java.util.Vector;

public final class HandRules {

    static {
        String[] names = { "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A", "Heo" };
    }

    /**
     * Copies the Card values into a byte array, then tries each pattern in turn and returns true
     * on the first one that matches.
     */
    public static boolean isSpecialHand(Vector v, boolean rule) {
        byte[] arr = new byte[v.size()];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = ((Card) v.elementAt(i)).value;
        }
        // four cards of rank 12 at the end of the sorted hand
        int i;
        // Stops at the first card below rank 12, so i reaches 13 only when cards 9 to 12 all have
        // rank 12.
        for (i = 9; i < 13 && arr[i] / 4 == 12; i++)
            ;
        if (i == 13) {
            return true;
        }

        // four cards of rank 0 at the start, only when the rule allows it
        for (i = 0; i < 4 && arr[i] / 4 == 0; i++) {
            ;
        }

        // The rank-0 pattern counts only when the caller passes rule as true.
        if (i == 4 && rule) {
            return true;
        }

        // straight over all ranks below 12
        int gap = 0;
        // Counts rank steps of exactly one, skips equal ranks and stops at any larger jump; a step
        // onto rank 12 does not count.
        for (i = 0; i < 12; i++) {
            if (arr[i] / 4 == arr[i + 1] / 4 - 1 && arr[i + 1] / 4 != 12) {
                gap++;
            } else if (arr[i] / 4 == arr[i + 1] / 4) {

            } else {
                break;
            }
        }

        // Eleven steps from card 0 need ranks 0 through 11 all present within the first 13 cards,
        // with one repeated rank somewhere.
        if (gap >= 11) {
            return true;
        }

        // six pairs
        gap = 0;
        // After a match, the extra i++ skips the matched partner, so a triple counts as one pair
        // and no card is used twice.
        for (i = 0; i < 12; i++) {
            if (arr[i] / 4 == arr[i + 1] / 4) {
                gap++;
                i++;
                continue;
            }
        }

        if (gap >= 6) {
            return true;
        }

        // five consecutive pairs
        int run = 0;
        byte[] cards = arr;
        byte longestRun = 0;
        // Runs a two-state scan: an odd run waits for a one-rank step to the next pair, and an
        // even run waits for a same-rank match; a third card of the current rank leaves run
        // unchanged.
        for (i = 0; i < cards.length - 1; i++) {
            // With 48 or more cards the scan ends at once, leaving run and longestRun at 0.
            if (cards.length < 48) {
                if (run == 0 && cards[i] / 4 == cards[i + 1] / 4) {
                    run = 1;
                } else {
                    if (run % 2 == 1) {
                        if (cards[i] / 4 == cards[i + 1] / 4 - 1) {
                            run++;
                        } else if (cards[i] / 4 != cards[i + 1] / 4){
                            if (run > longestRun) {
                                longestRun = (byte) run;
                            }
                            run = 0;
                        }
                    } else {
                        if (cards[i] / 4 == cards[i + 1] / 4) {
                            run++;
                        } else {
                            if (run > longestRun) {
                                longestRun = (byte) run;
                            }
                            run = 0;
                        }
                    }
                }

            } else {
                break;
            }
        }

        // Keeps a run that lasted to the last card, since the loop records runs only when they
        // break.
        if (run > longestRun) {
            longestRun = (byte) run;
        }

        // Ranks 3,3,4,4,5,5,6,6,7,7 give five matches and four steps, so run is 9 and (9 + 1) / 2
        // = 5 pairs.
        byte pairCount = (byte) ((longestRun + 1) / 2);
        if (pairCount >= 5) {
            return true;
        }

        return false;
    }

    /**
     * Exchange-sorts in place by raw value, so cards of equal rank are also ordered by value % 4.
     */
    public static void sortCards(byte[] arr) {
        byte temp = 0;
        for (int i = 0; i < arr.length - 1; i++) {
            for (int j = i + 1; j < arr.length; j++) {
                if (arr[i] > arr[j]) {
                    temp = arr[i];
                    arr[i] = arr[j];
                    arr[j] = temp;
                }
            }
        }
    }

    // 0 single, 1 straight, 2 pair, 3 triple, 4 three consecutive pairs,
    // 5 four consecutive pairs, 6 four of a kind, -1 none
    public static byte getHandType(byte[] arr) {
        // An empty array fails every test and returns -1.
        boolean matches = (arr.length == 1);
        if (matches) {
            return 0;
        }
        byte[] cards = arr;
        matches = (arr.length == 2 && cards[0] / 4 == cards[1] / 4);
        if (matches) {
            return 2;
        }
        cards = arr;
        matches = (arr.length == 3 && cards[0] / 4 == cards[1] / 4 && cards[1] / 4 == cards[2] / 4);
        if (matches) {
            return 3;
        }
        cards = arr;
        int i;
        // Odd positions must pair with the previous card and even positions must step up one rank,
        // e.g. ranks 5,5,6,6,7,7 give 4.
        if (arr.length == 6) {
            matches = true;
            for (i = 1; i < cards.length; i++) {
                if (i % 2 == 1 && cards[i - 1] / 4 != cards[i] / 4) {
                    matches = false;
                    break;
                }
                if (i % 2 == 0 && cards[i - 1] / 4 != cards[i] / 4 - 1) {
                    matches = false;
                    break;
                }
            }
        }
        if (matches) {
            return 4;
        }

        cards = arr;
        if (arr.length == 8) {
            matches = true;
            for (i = 1; i < cards.length; i++) {
                if (i % 2 == 1 && cards[i - 1] / 4 != cards[i] / 4) {
                    matches = false;
                    break;
                }
                if (i % 2 == 0 && cards[i - 1] / 4 != cards[i] / 4 - 1) {
                    matches = false;
                    break;
                }
            }
        }
        if (matches) {
            return 5;
        }

        cards = arr;
        matches = (arr.length == 4 && cards[0] / 4 == cards[1] / 4 && cards[1] / 4 == cards[2] / 4 && cards[2] / 4 == cards[3] / 4);
        if (matches) {
            return 6;
        }

        cards = arr;
        // Each card must be exactly one rank above the previous; when the length is not 6 or 8,
        // matches is still false on reaching here.
        if (arr.length >= 3) {
            matches = true;
            for (i = 1; i < cards.length; i++) {
                if (cards[i - 1] / 4 != cards[i] / 4 - 1) {
                    matches = false;
                    break;
                }
            }
            // A straight ending on rank 12 is rejected even if its ranks are consecutive.
            if (cards[cards.length - 1] / 4 == 12) {
                matches = false;
            }
        }
        if (matches) {
            return 1;
        }

        return -1;
    }

    /**
     * Both hands must be sorted so that the last index holds the highest card; a prevType outside
     * -1 to 6 returns false.
     */
    public static boolean beats(byte[] arr, byte type, byte[] prev, byte prevType) {
        boolean result = false;
        switch (prevType) {
            // Any valid hand wins when there is no previous hand.
            case -1:
                if (type != -1) {
                    result = true;
                }
            case 0:
                // Singles compare raw values, so between equal ranks the higher value % 4 wins.
                if (type == 0 && arr[0] > prev[0]) {
                    result = true;
                }

                // A single of rank 12 can also be beaten by three or four consecutive pairs or by
                // four of a kind.
                if (prev[0] / 4 == 12 && (type == 4 || type == 5 || type == 6)) {
                    result = true;
                }
                break;
            case 1:
                // A straight is beaten only by a straight of the same length with a higher top
                // card.
                if (type == 1 && arr.length == prev.length && arr[arr.length - 1] > prev[prev.length - 1]) {
                    result = true;
                }
                break;
            case 2:
                // Pairs compare their higher card; a pair of rank 12 also falls to four of a kind
                // or four consecutive pairs.
                if (type == 2 && arr[1] > prev[1]) {
                    result = true;
                }

                if (prev[0] / 4 == 12 && (type == 6 || type == 5)) {
                    result = true;
                }
                break;
            case 3:
                if (type == 3 && arr[2] > prev[2]) {
                    result = true;
                }
                break;
            case 4:
                // && binds before ||, so four of a kind or four consecutive pairs win regardless
                // of card values.
                if (type == 4 && arr[5] > prev[5] || type == 6 || type == 5) {
                    result = true;
                }
                break;
            case 5:
                if (type == 5 && arr[7] > prev[7]) {
                    result = true;
                }
                break;
            case 6:
                // Four consecutive pairs beat four of a kind whatever their ranks.
                if (type == 6 && arr[3] > prev[3] || type == 5) {
                    result = true;
                }
                break;
        }

        return result;
    }

}
