/*
 * Holds two kinds of fixed data and no behaviour: int constants that act as array positions, all
 * between 0 and 73, and int arrays of attribute ids that range from empty to 127 elements. A
 * caller takes one array and reads an element from it with one of the position constants, so
 * values flow from these fields into the caller's own lookups. No method here reads or changes any
 * field. No constant names the array it belongs to, and many constants share a value, so the
 * pairing of position and array lives entirely in the code that reads them. The class is abstract
 * and every member is static, so it is reached through its class name rather than through an
 * instance.
 */
package resources;

/**
 * Styleable attribute id arrays and the index constants into them.
 */
public abstract class ResourceIds {
    /**
     * Each idx field is a compile-time constant, so the Java compiler copies its number into every
     * class that reads it; changing a value here has no effect on already compiled readers until
     * they are rebuilt too. Reading one of these constants also does not trigger initialization of
     * this class, unlike touching any of the arrays further down. A position is usable with an
     * array only when it is less than that array's length, so this 3 needs an array of at least
     * four elements.
     */
    public static final int idxA0 = 3;
    public static final int idxA1 = 25;
    public static final int idxA2 = 16;
    /**
     * Equal values do not make two constants interchangeable, because a position means nothing
     * until it is applied to one particular array. Worked example: position 2 yields 2130968673
     * from attrsa, 2130968845 from attrse and 16842961 from attrsB3. idxA8 holds the same 2, yet
     * it gives the same id as this constant only when both are used with one and the same array.
     */
    public static final int idxA3 = 2;
    public static final int idxA4 = 21;
    /**
     * Zero always selects the first element. It is the only position that exists in a one-element
     * array such as attrsb. No position at all exists in attrsd or attrsz, where reading index 0
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final int idxA5 = 0;
    public static final int idxA6 = 12;
    public static final int idxA7 = 0;
    public static final int idxA8 = 2;
    public static final int idxA9 = 10;
    /**
     * At 64 this is near the top of the range, so it fits only an array with at least 65 elements.
     * attrsa, with 29 elements, is far too short for it, while attrsE, with 127, would return
     * 2130969024 here. The run that starts with this constant rises one step per letter, ending at
     * idxJa, which at 73 is the highest value in the class.
     */
    public static final int idxAa = 64;
    public static final int idxB0 = 4;
    public static final int idxB1 = 26;
    public static final int idxB2 = 17;
    public static final int idxB5 = 1;
    public static final int idxB6 = 13;
    public static final int idxB7 = 2;
    public static final int idxB8 = 3;
    public static final int idxB9 = 11;
    public static final int idxBa = 65;
    public static final int idxC0 = 5;
    public static final int idxC1 = 27;
    public static final int idxC2 = 18;
    /**
     * The values do not follow the order of the field names: the constants declared just before
     * and just after this one hold 18 and 14. A new constant therefore cannot be numbered by
     * looking at its neighbours; its number has to come from the position of the id in the array
     * it is read against.
     */
    public static final int idxC4 = 0;
    public static final int idxC6 = 14;
    public static final int idxC7 = 3;
    public static final int idxC8 = 4;
    public static final int idxC9 = 12;
    public static final int idxCa = 66;
    public static final int idxD0 = 6;
    public static final int idxD1 = 28;
    public static final int idxD2 = 19;
    public static final int idxD4 = 1;
    public static final int idxD5 = 0;
    public static final int idxD6 = 15;
    public static final int idxD7 = 4;
    public static final int idxD8 = 5;
    public static final int idxD9 = 13;
    public static final int idxDa = 67;
    public static final int idxE0 = 7;
    public static final int idxE1 = 29;
    public static final int idxE2 = 20;
    public static final int idxE4 = 2;
    public static final int idxE5 = 1;
    public static final int idxE7 = 5;
    public static final int idxE8 = 6;
    public static final int idxE9 = 14;
    public static final int idxEa = 68;
    public static final int idxF0 = 8;
    public static final int idxF1 = 30;
    public static final int idxF2 = 21;
    public static final int idxF4 = 3;
    public static final int idxF7 = 6;
    public static final int idxF8 = 7;
    public static final int idxF9 = 15;
    public static final int idxFa = 69;
    /**
     * From here the one-letter constants idxG through idxZ count 0 to 19 with no gap, twenty
     * consecutive positions. All of them fit an array of 20 or more elements, such as attrsa with
     * 29 or attrsF with 27. attrsH3 has only 19 elements, so idxZ, at 19, would sit one past its
     * last slot and throw.
     */
    public static final int idxG = 0;
    public static final int idxG0 = 9;
    public static final int idxG1 = 31;
    public static final int idxG2 = 22;
    public static final int idxG7 = 7;
    public static final int idxG8 = 8;
    public static final int idxG9 = 16;
    public static final int idxGa = 70;
    public static final int idxH = 1;
    public static final int idxH0 = 10;
    public static final int idxH1 = 32;
    public static final int idxH2 = 23;
    public static final int idxH4 = 1;
    public static final int idxH5 = 0;
    public static final int idxH7 = 8;
    public static final int idxH8 = 9;
    public static final int idxH9 = 17;
    public static final int idxHa = 71;
    public static final int idxI = 2;
    public static final int idxI0 = 11;
    public static final int idxI1 = 33;
    public static final int idxI4 = 2;
    public static final int idxI5 = 1;
    public static final int idxI7 = 9;
    public static final int idxI8 = 10;
    public static final int idxI9 = 18;
    public static final int idxIa = 72;
    public static final int idxJ = 3;
    public static final int idxJ0 = 12;
    public static final int idxJ1 = 34;
    public static final int idxJ2 = 0;
    public static final int idxJ4 = 3;
    public static final int idxJ5 = 2;
    public static final int idxJ7 = 10;
    public static final int idxJ8 = 11;
    public static final int idxJ9 = 19;
    public static final int idxJa = 73;
    public static final int idxK = 4;
    public static final int idxK0 = 13;
    public static final int idxK1 = 35;
    public static final int idxK2 = 1;
    public static final int idxK4 = 4;
    public static final int idxK7 = 11;
    public static final int idxK8 = 12;
    public static final int idxK9 = 20;
    public static final int idxL = 5;
    public static final int idxL0 = 14;
    public static final int idxL1 = 36;
    public static final int idxL4 = 5;
    public static final int idxL5 = 0;
    public static final int idxL7 = 12;
    public static final int idxL8 = 13;
    public static final int idxL9 = 21;
    /**
     * A shorter group with the same a suffix begins here at zero: idxLa is 0, idxMa 1 and idxNa 2.
     * After that idxQa starts again at 0 and climbs through idxYa at 8, while the lowercase-letter
     * a constants further down hold 36 to 61. A shared suffix therefore implies neither a shared
     * numbering nor a shared array.
     */
    public static final int idxLa = 0;
    public static final int idxM = 6;
    public static final int idxM0 = 15;
    public static final int idxM1 = 37;
    public static final int idxM4 = 7;
    public static final int idxM5 = 1;
    public static final int idxM6 = 0;
    public static final int idxM7 = 13;
    public static final int idxM8 = 14;
    public static final int idxM9 = 22;
    public static final int idxMa = 1;
    public static final int idxN = 7;
    public static final int idxN0 = 16;
    /**
     * Here the 1-suffixed values step from 37 (idxM1) straight to 39, so no constant with this
     * suffix holds 38. Position 38 of an array can be reached only through a constant from some
     * other group.
     */
    public static final int idxN1 = 39;
    public static final int idxN4 = 8;
    public static final int idxN5 = 2;
    public static final int idxN7 = 14;
    public static final int idxN8 = 15;
    public static final int idxN9 = 23;
    public static final int idxNa = 2;
    public static final int idxO = 8;
    public static final int idxO0 = 17;
    public static final int idxO1 = 40;
    public static final int idxO4 = 9;
    public static final int idxO6 = 0;
    public static final int idxO7 = 15;
    public static final int idxO8 = 16;
    public static final int idxO9 = 24;
    public static final int idxP = 9;
    public static final int idxP0 = 18;
    public static final int idxP1 = 41;
    public static final int idxP4 = 10;
    public static final int idxP5 = 0;
    public static final int idxP6 = 1;
    public static final int idxP7 = 16;
    public static final int idxP8 = 17;
    public static final int idxP9 = 25;
    public static final int idxQ = 10;
    public static final int idxQ0 = 19;
    public static final int idxQ5 = 1;
    public static final int idxQ7 = 17;
    public static final int idxQ8 = 18;
    public static final int idxQ9 = 26;
    public static final int idxQa = 0;
    public static final int idxR = 11;
    public static final int idxR0 = 20;
    /**
     * The 1-suffixed values start over at this field: idxR1 is 0, although idxP1, declared two
     * fields earlier, is 41. Name order and position order differ throughout the class, so walking
     * the fields alphabetically does not visit array positions in ascending order.
     */
    public static final int idxR1 = 0;
    public static final int idxR4 = 0;
    public static final int idxR5 = 2;
    public static final int idxR7 = 18;
    public static final int idxR8 = 19;
    public static final int idxR9 = 27;
    public static final int idxRa = 1;
    public static final int idxS = 12;
    public static final int idxS0 = 21;
    public static final int idxS1 = 1;
    public static final int idxS3 = 0;
    public static final int idxS4 = 1;
    public static final int idxS6 = 0;
    public static final int idxS7 = 19;
    public static final int idxS8 = 20;
    public static final int idxS9 = 28;
    public static final int idxSa = 2;
    public static final int idxT = 13;
    public static final int idxT0 = 23;
    public static final int idxT1 = 2;
    public static final int idxT3 = 1;
    public static final int idxT4 = 2;
    public static final int idxT5 = 0;
    public static final int idxT7 = 20;
    public static final int idxT8 = 21;
    public static final int idxT9 = 29;
    public static final int idxTa = 3;
    public static final int idxU = 14;
    public static final int idxU1 = 3;
    public static final int idxU3 = 2;
    public static final int idxU4 = 3;
    public static final int idxU5 = 1;
    public static final int idxU7 = 21;
    public static final int idxU8 = 22;
    public static final int idxU9 = 30;
    public static final int idxUa = 4;
    public static final int idxV = 15;
    public static final int idxV1 = 4;
    public static final int idxV3 = 3;
    public static final int idxV4 = 4;
    public static final int idxV5 = 2;
    public static final int idxV6 = 0;
    public static final int idxV7 = 22;
    public static final int idxV8 = 23;
    public static final int idxV9 = 31;
    public static final int idxVa = 5;
    public static final int idxW = 16;
    public static final int idxW1 = 5;
    public static final int idxW3 = 4;
    public static final int idxW4 = 5;
    public static final int idxW5 = 3;
    public static final int idxW7 = 23;
    public static final int idxW8 = 24;
    public static final int idxW9 = 32;
    public static final int idxWa = 6;
    public static final int idxX = 17;
    public static final int idxX0 = 3;
    public static final int idxX1 = 6;
    public static final int idxX4 = 6;
    public static final int idxX5 = 4;
    public static final int idxX7 = 24;
    public static final int idxX8 = 25;
    public static final int idxX9 = 33;
    public static final int idxXa = 7;
    public static final int idxY = 18;
    public static final int idxY2 = 0;
    public static final int idxY4 = 7;
    public static final int idxY7 = 25;
    public static final int idxY8 = 26;
    public static final int idxY9 = 34;
    public static final int idxYa = 8;
    public static final int idxZ = 19;
    /**
     * idxZ0 and idxZ1 both hold 0, while idxZ2 holds 1 and idxZ4 holds 8. Neighbouring names with
     * different digits are not related positions, and a digit in a name says nothing about which
     * array a constant suits.
     */
    public static final int idxZ0 = 0;
    public static final int idxZ1 = 0;
    public static final int idxZ2 = 1;
    public static final int idxZ3 = 0;
    public static final int idxZ4 = 8;
    public static final int idxZ6 = 0;
    public static final int idxZ7 = 26;
    public static final int idxZ9 = 35;
    /**
     * The lowercase 0-suffixed constants idxa0 through idxg0 run from 20 to 26. They reuse values
     * already held by idxR0 (20), idxS0 (21) and idxT0 (23). Two such constants address the same
     * slot only when both are applied to the same array.
     */
    public static final int idxa0 = 20;
    public static final int idxa2 = 1;
    public static final int idxa4 = 1;
    public static final int idxa5 = 9;
    public static final int idxa7 = 1;
    public static final int idxa8 = 27;
    /**
     * The lowercase 9-suffixed constants run 0 to 9 for idxa9 through idxj9, then idxk9 is 10,
     * idxl9 is 12 and idxm9 is 14, so this group skips 11 and 13. The uppercase group idxA9
     * through idxZ9 covers 10 to 35 without a gap, so a single array of 36 elements, such as
     * attrsF6, would accept every one of them.
     */
    public static final int idxa9 = 0;
    public static final int idxaa = 36;
    public static final int idxb0 = 21;
    public static final int idxb2 = 2;
    public static final int idxb3 = 0;
    public static final int idxb4 = 2;
    public static final int idxb7 = 2;
    public static final int idxb8 = 28;
    public static final int idxb9 = 1;
    public static final int idxba = 37;
    public static final int idxc0 = 22;
    public static final int idxc1 = 0;
    public static final int idxc3 = 1;
    public static final int idxc4 = 3;
    public static final int idxc5 = 0;
    public static final int idxc7 = 3;
    public static final int idxc8 = 29;
    public static final int idxc9 = 2;
    public static final int idxca = 38;
    public static final int idxd0 = 23;
    public static final int idxd1 = 1;
    public static final int idxd2 = 0;
    public static final int idxd3 = 2;
    public static final int idxd4 = 4;
    public static final int idxd5 = 1;
    public static final int idxd7 = 4;
    public static final int idxd9 = 3;
    public static final int idxda = 39;
    public static final int idxe0 = 24;
    public static final int idxe1 = 3;
    public static final int idxe2 = 1;
    public static final int idxe3 = 3;
    public static final int idxe4 = 5;
    public static final int idxe5 = 2;
    public static final int idxe7 = 5;
    public static final int idxe9 = 4;
    public static final int idxea = 40;
    public static final int idxf0 = 25;
    public static final int idxf1 = 4;
    public static final int idxf3 = 4;
    public static final int idxf4 = 6;
    public static final int idxf5 = 3;
    public static final int idxf7 = 6;
    public static final int idxf8 = 0;
    public static final int idxf9 = 5;
    public static final int idxfa = 41;
    public static final int idxg0 = 26;
    public static final int idxg1 = 5;
    public static final int idxg2 = 0;
    public static final int idxg3 = 5;
    public static final int idxg5 = 4;
    public static final int idxg7 = 7;
    public static final int idxg8 = 1;
    public static final int idxg9 = 6;
    public static final int idxga = 42;
    public static final int idxh1 = 6;
    public static final int idxh2 = 1;
    public static final int idxh3 = 6;
    public static final int idxh4 = 0;
    public static final int idxh5 = 5;
    public static final int idxh7 = 8;
    public static final int idxh8 = 2;
    public static final int idxh9 = 7;
    public static final int idxha = 43;
    public static final int idxi0 = 1;
    public static final int idxi1 = 7;
    public static final int idxi2 = 2;
    public static final int idxi3 = 7;
    public static final int idxi4 = 1;
    public static final int idxi5 = 6;
    public static final int idxi6 = 0;
    public static final int idxi7 = 9;
    public static final int idxi8 = 3;
    public static final int idxi9 = 8;
    public static final int idxia = 44;
    public static final int idxj0 = 2;
    public static final int idxj1 = 8;
    public static final int idxj3 = 8;
    public static final int idxj4 = 2;
    public static final int idxj5 = 7;
    public static final int idxj6 = 1;
    public static final int idxj8 = 4;
    public static final int idxj9 = 9;
    public static final int idxja = 45;
    public static final int idxk0 = 3;
    public static final int idxk1 = 9;
    public static final int idxk2 = 0;
    public static final int idxk3 = 9;
    public static final int idxk4 = 3;
    public static final int idxk5 = 11;
    public static final int idxk6 = 2;
    public static final int idxk7 = 0;
    public static final int idxk8 = 5;
    public static final int idxk9 = 10;
    public static final int idxka = 46;
    /**
     * The single lowercase letters idxl through idxt count 0 to 8. idxw, idxx and idxy then start
     * over at 0, 1 and 2. These values overlap the uppercase one-letter group (idxG through idxZ),
     * so idxl and idxG both select the first element of whatever array they are used with.
     */
    public static final int idxl = 0;
    public static final int idxl0 = 4;
    public static final int idxl1 = 10;
    public static final int idxl2 = 1;
    public static final int idxl3 = 10;
    public static final int idxl4 = 4;
    public static final int idxl5 = 12;
    public static final int idxl6 = 3;
    public static final int idxl7 = 1;
    public static final int idxl8 = 6;
    public static final int idxl9 = 12;
    public static final int idxla = 47;
    public static final int idxm = 1;
    public static final int idxm0 = 5;
    public static final int idxm1 = 11;
    public static final int idxm2 = 2;
    public static final int idxm3 = 11;
    public static final int idxm4 = 5;
    public static final int idxm6 = 4;
    public static final int idxm7 = 2;
    public static final int idxm8 = 7;
    public static final int idxm9 = 14;
    public static final int idxma = 48;
    public static final int idxn = 2;
    public static final int idxn0 = 6;
    public static final int idxn1 = 12;
    public static final int idxn2 = 3;
    public static final int idxn3 = 12;
    public static final int idxn4 = 6;
    public static final int idxn5 = 0;
    public static final int idxn7 = 3;
    public static final int idxn8 = 8;
    public static final int idxna = 49;
    public static final int idxo = 3;
    public static final int idxo0 = 7;
    public static final int idxo1 = 13;
    public static final int idxo2 = 4;
    public static final int idxo3 = 15;
    public static final int idxo4 = 7;
    public static final int idxo5 = 1;
    public static final int idxo6 = 0;
    public static final int idxo7 = 4;
    public static final int idxo8 = 9;
    public static final int idxo9 = 0;
    public static final int idxoa = 50;
    public static final int idxp = 4;
    public static final int idxp0 = 8;
    public static final int idxp1 = 14;
    public static final int idxp2 = 5;
    public static final int idxp3 = 16;
    public static final int idxp4 = 8;
    public static final int idxp5 = 2;
    public static final int idxp6 = 1;
    public static final int idxp7 = 5;
    public static final int idxpa = 51;
    public static final int idxq = 5;
    public static final int idxq0 = 9;
    public static final int idxq1 = 15;
    public static final int idxq2 = 6;
    public static final int idxq4 = 9;
    public static final int idxq5 = 3;
    public static final int idxq6 = 2;
    public static final int idxq7 = 6;
    public static final int idxq9 = 0;
    public static final int idxqa = 52;
    public static final int idxr = 6;
    public static final int idxr1 = 16;
    public static final int idxr2 = 7;
    public static final int idxr3 = 0;
    public static final int idxr4 = 10;
    public static final int idxr5 = 4;
    public static final int idxr6 = 3;
    public static final int idxr7 = 9;
    public static final int idxr9 = 1;
    public static final int idxra = 53;
    public static final int idxs = 7;
    public static final int idxs1 = 17;
    public static final int idxs2 = 8;
    public static final int idxs4 = 11;
    public static final int idxs5 = 6;
    public static final int idxs6 = 4;
    public static final int idxs7 = 10;
    public static final int idxs9 = 2;
    public static final int idxsa = 54;
    public static final int idxt = 8;
    public static final int idxt0 = 0;
    public static final int idxt1 = 18;
    public static final int idxt2 = 9;
    public static final int idxt3 = 0;
    public static final int idxt4 = 12;
    public static final int idxt5 = 7;
    public static final int idxt6 = 5;
    public static final int idxt9 = 3;
    public static final int idxta = 55;
    public static final int idxu0 = 1;
    public static final int idxu1 = 19;
    public static final int idxu2 = 10;
    public static final int idxu3 = 1;
    public static final int idxu4 = 13;
    public static final int idxu5 = 8;
    public static final int idxu6 = 6;
    public static final int idxu7 = 2;
    public static final int idxu9 = 4;
    public static final int idxua = 56;
    public static final int idxv0 = 2;
    public static final int idxv1 = 20;
    public static final int idxv2 = 11;
    public static final int idxv4 = 14;
    public static final int idxv5 = 9;
    public static final int idxv6 = 7;
    public static final int idxv7 = 3;
    public static final int idxv9 = 5;
    public static final int idxva = 57;
    public static final int idxw = 0;
    public static final int idxw1 = 21;
    public static final int idxw2 = 12;
    public static final int idxw4 = 15;
    public static final int idxw5 = 10;
    public static final int idxw6 = 8;
    public static final int idxw7 = 4;
    public static final int idxw9 = 6;
    public static final int idxwa = 58;
    public static final int idxx = 1;
    public static final int idxx0 = 0;
    public static final int idxx1 = 22;
    public static final int idxx2 = 13;
    public static final int idxx4 = 16;
    public static final int idxx6 = 9;
    public static final int idxx7 = 5;
    public static final int idxx9 = 7;
    public static final int idxxa = 59;
    public static final int idxy = 2;
    public static final int idxy0 = 1;
    public static final int idxy1 = 23;
    public static final int idxy2 = 14;
    public static final int idxy3 = 0;
    /**
     * This group jumps from 16 (idxx4) to 19 here and then to 20 (idxz4), so no 4-suffixed
     * constant holds 17 or 18. Elsewhere, idxA4 is 21 and idxB2 is 17, so those positions can
     * still be reached through other groups.
     */
    public static final int idxy4 = 19;
    public static final int idxy6 = 10;
    public static final int idxy7 = 6;
    public static final int idxy8 = 0;
    public static final int idxy9 = 8;
    public static final int idxya = 60;
    public static final int idxz0 = 2;
    public static final int idxz1 = 24;
    public static final int idxz2 = 15;
    public static final int idxz3 = 1;
    public static final int idxz4 = 20;
    public static final int idxz6 = 11;
    public static final int idxz8 = 1;
    public static final int idxz9 = 9;
    public static final int idxza = 61;
    /**
     * Twenty-nine ids, so positions 0 to 28 are valid, and the values rise from first to last.
     * Position 13 yields 2130969212, which attrse holds at position 3. The same id can therefore
     * sit at different positions in different arrays, and each lookup needs a position matched to
     * this exact array. Each literal must fit a signed 32-bit int, which every value in the class
     * does.
     */
    public static final int[] attrsa = {2130968665, 2130968672, 2130968673, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968994, 2130969018, 2130969019, 2130969056, 2130969212, 2130969220, 2130969229, 2130969230, 2130969234, 2130969254, 2130969283, 2130969423, 2130969596, 2130969694, 2130969704, 2130969705, 2130969974, 2130969978, 2130970125, 2130970139};
    /**
     * One element, so only position 0 is in range. Its value 16842931 is also the first element of
     * attrsS2, attrsO3 and attrsF6, yet each of those is a separate array object with its own
     * length.
     */
    public static final int[] attrsb = {16842931};
    /**
     * The single id 16843071 is also the first element of attrsW0. This array accepts only
     * position 0, while attrsW0 has 13 elements, so constants valid for that one can overrun this
     * one.
     */
    public static final int[] attrsc = {16843071};
    /**
     * A zero-length array: a loop over it runs no times and any indexed read throws
     * ArrayIndexOutOfBoundsException. The field is final, which fixes only the reference; the
     * elements of every array in this class are ordinary shared slots, seen by all readers.
     */
    public static final int[] attrsd = new int[0];
    /**
     * Six elements, positions 0 to 5. Five of these ids also appear in attrsa, but at other
     * positions: 2130968845 sits at position 2 here and does not occur in attrsa at all.
     */
    public static final int[] attrse = {2130968665, 2130968672, 2130968845, 2130969212, 2130969978, 2130970139};
    public static final int[] attrsf = {2130969093, 2130969262};
    public static final int[] attrsg = {16842994, 2130968743, 2130968746, 2130969412, 2130969413, 2130969591, 2130969815, 2130969835};
    /**
     * Holds the same six values, in the same order, as attrsr8. The two fields are distinct array
     * objects, so == between them is false while Arrays.equals is true. The same position returns
     * the same id from either, as long as both literals stay identical.
     */
    public static final int[] attrsh = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 sits at position 1 here, at position 0 in attrsj and as the only element of
     * attrss8. The position constant used with it has to match whichever of these arrays is read.
     */
    public static final int[] attrsi = {16842960, 16843161};
    public static final int[] attrsj = {16843161, 16843849, 16843850, 16843851};
    /**
     * Nine elements, positions 0 to 8. The first three ids are in the lower numeric range and the
     * rest are in the higher one, with the values rising throughout.
     */
    public static final int[] attrsk = {16842964, 16843919, 16844096, 2130969056, 2130969094, 2130969401, 2130969402, 2130969403, 2130969963};
    public static final int[] attrsu = {2130969954, 2130969955, 2130969959, 2130969960};
    public static final int[] attrsv = {2130969396, 2130969397, 2130969398};
    /**
     * A second empty array, built like attrsd but as a distinct object, so a reference comparison
     * between the two is false even though both have length 0. Every position constant in the
     * class, 0 included, is out of range for it.
     */
    public static final int[] attrsz = new int[0];
    public static final int[] attrsA = {16843033, 2130969941, 2130970122, 2130970123};
    public static final int[] attrsB = {16843074, 2130970115, 2130970116, 2130970117};
    public static final int[] attrsC = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Twenty-two elements, positions 0 to 21. Its last four ids reappear at the end of attrsZ8 in
     * a shorter list: 2130970030 is at position 20 here but at position 14 there.
     */
    public static final int[] attrsD = {16842804, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661, 2130969036, 2130969037, 2130969038, 2130969039, 2130969041, 2130969042, 2130969043, 2130969044, 2130969064, 2130969133, 2130969175, 2130969185, 2130969315, 2130969405, 2130970030, 2130970085};
    /**
     * 127 elements, positions 0 to 126. Since no position constant in the class exceeds 73, every
     * one of them is in range for this array, although being in range does not mean a constant was
     * numbered for it.
     */
    public static final int[] attrsE = {16842839, 16842926, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968621, 2130968626, 2130968627, 2130968628, 2130968629, 2130968654, 2130968715, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968748, 2130968749, 2130968776, 2130968792, 2130968858, 2130968860, 2130968863, 2130968868, 2130968869, 2130968870, 2130968871, 2130968903, 2130968905, 2130968927, 2130968961, 2130969015, 2130969016, 2130969017, 2130969024, 2130969029, 2130969049, 2130969050, 2130969053, 2130969054, 2130969055, 2130969229, 2130969247, 2130969408, 2130969409, 2130969410, 2130969411, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969627, 2130969628, 2130969629, 2130969693, 2130969695, 2130969712, 2130969714, 2130969715, 2130969716, 2130969757, 2130969760, 2130969761, 2130969762, 2130969909, 2130969910, 2130969992, 2130970053, 2130970055, 2130970056, 2130970057, 2130970059, 2130970060, 2130970061, 2130970062, 2130970073, 2130970074, 2130970142, 2130970143, 2130970145, 2130970146, 2130970216, 2130970233, 2130970234, 2130970235, 2130970236, 2130970237, 2130970238, 2130970239, 2130970240, 2130970241, 2130970242};
    /**
     * Twenty-seven elements, positions 0 to 26. The first eighteen ids climb almost one step at a
     * time, from 2130968652 up to 2130968692, before the values jump into a higher block.
     */
    public static final int[] attrsF = {2130968652, 2130968666, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130969231, 2130969232, 2130969314, 2130969505, 2130969511, 2130969605, 2130969608, 2130970214, 2130970215};
    public static final int[] attrsh0 = {16843065, 2130969217, 2130969255, 2130969260, 2130969534, 2130969803, 2130969805, 2130970155, 2130970158, 2130970165};
    /**
     * Seventeen elements. Positions 3 to 9 hold the consecutive ids 2130969112 through 2130969118,
     * so within that stretch position p yields 2130969109 + p; for example, p = 5 gives
     * 2130969114.
     */
    public static final int[] attrsr0 = {2130968625, 2130968674, 2130969056, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969221, 2130969529, 2130969595, 2130969619, 2130969621, 2130969622, 2130969726};
    public static final int[] attrss0 = {16843072, 2130968936, 2130969277, 2130969766, 2130969774};
    /**
     * Twenty-four elements. Its first five ids match the first five of attrst7, so positions 0 to
     * 4 agree between the two arrays. At position 5, however, this array holds 2130968702 while
     * attrst7 holds 2130968964.
     */
    public static final int[] attrsw0 = {16843039, 16843040, 16843840, 2130968674, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968707, 2130968708, 2130968709, 2130968710, 2130969194, 2130969450, 2130969451, 2130969452, 2130969619, 2130969621, 2130969622, 2130969626, 2130969766, 2130969774, 2130969802};
    public static final int[] attrsU0 = {2130968632};
    public static final int[] attrsV0 = {2130969711, 2130969801};
    /**
     * Thirteen elements. The ids from 2130968952 upward also open attrsj7, but this array leaves
     * out 2130968954 and 2130968957. As a result, 2130968955 is at position 10 here and at
     * position 3 in attrsj7.
     */
    public static final int[] attrsW0 = {16843071, 16843072, 2130968752, 2130968753, 2130968754, 2130968756, 2130968757, 2130968758, 2130968952, 2130968953, 2130968955, 2130968956, 2130968958};
    /**
     * Eleven consecutive ids, so position i yields 2130968760 + i; for example, i = 10 gives
     * 2130968770. This arithmetic holds only inside this array and gives no guide to the contents
     * of the others.
     */
    public static final int[] attrsY0 = {2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770};
    public static final int[] attrsa1 = {16843016, 2130968773, 2130968774, 2130968775};
    /**
     * Forty-two elements, positions 0 to 41. The first seven ids are in the lower numeric range,
     * and the rest rise through the higher one.
     */
    public static final int[] attrsb1 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968783, 2130968784, 2130968788, 2130968789, 2130968793, 2130968794, 2130968795, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968808, 2130968809, 2130968810, 2130968812, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130969076, 2130969218, 2130969235, 2130969239, 2130969736, 2130969766, 2130969774, 2130969811, 2130970075, 2130970090};
    public static final int[] attrsQ1 = {2130968782, 2130968804, 2130968805, 2130968806, 2130969763, 2130969836, 2130969837};
    public static final int[] attrsY1 = {2130969256, 2130969258, 2130969259};
    public static final int[] attrsc2 = {2130968834, 2130968837};
    public static final int[] attrsf2 = {2130968835, 2130969483, 2130969764};
    /**
     * Twenty-four elements. Positions 4 to 11 hold the consecutive run 2130969096 to 2130969103.
     */
    public static final int[] attrsj2 = {2130968849, 2130968850, 2130968851, 2130968959, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969111, 2130969187, 2130969510, 2130969744, 2130969746, 2130969964, 2130970125, 2130970127, 2130970128, 2130970135, 2130970138, 2130970141};
    public static final int[] attrsI2 = {2130969326, 2130969327};
    public static final int[] attrsL2 = {16843173, 16843551, 16844359, 2130968633, 2130969309};
    public static final int[] attrsM2 = {16843015, 2130968740, 2130968750, 2130968751};
    /**
     * One of the longest arrays here. Its first thirteen ids match attrsQ2 position for position,
     * and it includes 2130969346, 2130969362 and 2130969369. Some of its near-identical neighbours
     * leave out one or more of those, which shifts every later position.
     */
    public static final int[] attrsN2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968640, 2130968696, 2130968697, 2130968698, 2130968772, 2130968941, 2130968942, 2130969035, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969208, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969375, 2130969376, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969389, 2130969400, 2130969584, 2130969585, 2130969635, 2130969671, 2130969686, 2130969706, 2130969707, 2130969708, 2130970168, 2130970170, 2130970172, 2130970222};
    public static final int[] attrsO2 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968696, 2130968697, 2130968698, 2130968772, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968938, 2130968941, 2130968942, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969208, 2130969319, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969375, 2130969376, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969389, 2130969394, 2130969400};
    public static final int[] attrsP2 = {2130968944, 2130969681};
    /**
     * Matches attrsN2 for positions 0 to 12, then inserts 16843189 and 16843190. At position 13
     * this array therefore yields 16843189 where attrsN2 yields 16843551, and from there on its
     * shared ids sit further along. It also leaves out 2130969346 and 2130969369, which attrsN2
     * includes.
     */
    public static final int[] attrsQ2 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968637, 2130968640, 2130968696, 2130968697, 2130968698, 2130968772, 2130968937, 2130968941, 2130968942, 2130969013, 2130969035, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969208, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969370, 2130969371, 2130969372, 2130969373, 2130969375, 2130969376, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969389, 2130969400, 2130969584, 2130969585, 2130969635, 2130969671, 2130969686, 2130969708, 2130969952, 2130970170, 2130970172};
    public static final int[] attrsR2 = {2130969308, 2130969962};
    public static final int[] attrsS2 = {16842931, 2130969323, 2130969324, 2130969325, 2130969374, 2130969387, 2130969388};
    public static final int[] attrsT2 = {2130968651, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968995, 2130968996, 2130968997, 2130969531};
    public static final int[] attrsU2 = {2130968648, 2130968649, 2130968693, 2130968857, 2130969040, 2130969193, 2130969908, 2130970096};
    /**
     * A single id, 2130969056. The same id also appears inside larger arrays, for instance at
     * position 12 of attrsa, so the value alone says nothing about which array or position a
     * reader used.
     */
    public static final int[] attrsV2 = {2130969056};
    public static final int[] attrsW2 = {2130968848, 2130969056, 2130969104, 2130969105, 2130969218, 2130969811, 2130969825};
    public static final int[] attrsX2 = {2130968699, 2130968700};
    public static final int[] attrsa3 = {16842766, 2130968674, 2130968675, 2130968714, 2130969056, 2130969076, 2130969119, 2130969120, 2130969218, 2130969233, 2130969507, 2130969701, 2130969736, 2130969766, 2130969774, 2130969811, 2130970181};
    /**
     * Its only element, 2130968699, is also the first element of attrsX2, so position 0 yields the
     * same id from both arrays. Position 1 exists only in attrsX2.
     */
    public static final int[] attrsq3 = {2130968699};
    public static final int[] attrss3 = {2130969294, 2130969406};
    /**
     * Eight consecutive ids, 2130969176 to 2130969183, so position p yields 2130969176 + p for p
     * from 0 to 7.
     */
    public static final int[] attrsv3 = {2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183};
    public static final int[] attrsw3 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969174, 2130969184, 2130969185, 2130969186, 2130970177};
    public static final int[] attrsx3 = {16843017, 16843264, 2130969189};
    /**
     * attrsC3 below is this array without its middle element. Position 2 here yields 16842961,
     * while in attrsC3 that id is at position 1, and position 2 would be out of range there.
     */
    public static final int[] attrsB3 = {16842755, 16842960, 16842961};
    public static final int[] attrsC3 = {16842755, 16842961};
    public static final int[] attrsD3 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrsE3 = {16843173, 16844052};
    public static final int[] attrsF3 = {2130968635, 2130968711, 2130968733, 2130968960, 2130968982, 2130969248, 2130969249, 2130969250, 2130969251, 2130969617, 2130969738, 2130969739, 2130969741, 2130970226};
    public static final int[] attrsG3 = {2130969450, 2130969451, 2130969452, 2130969619, 2130969621, 2130969622, 2130969624, 2130969626};
    /**
     * Nineteen elements, positions 0 to 18. It starts with ten consecutive ids, 16843551 to
     * 16843560, so its first element is one below attrsZa's first element, 16843552.
     */
    public static final int[] attrsH3 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968987, 2130969190, 2130969584, 2130969586, 2130970168, 2130970170, 2130970172};
    /**
     * Twenty-one elements that match attrsK3 for positions 0 to 15. The tails differ by one: at
     * position 16 this array yields 2130970228 while attrsK3 yields 2130970227, and this one ends
     * at 2130970232 against 2130970231.
     */
    public static final int[] attrsI3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968987, 2130969190, 2130969584, 2130969586, 2130970170, 2130970172, 2130970228, 2130970229, 2130970230, 2130970231, 2130970232};
    public static final int[] attrsJ3 = {2130968987, 2130969035, 2130969190, 2130969306, 2130969586, 2130969635, 2130969663, 2130969664, 2130969665, 2130969666, 2130969838, 2130970170};
    public static final int[] attrsK3 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968987, 2130969190, 2130969584, 2130969586, 2130970170, 2130970172, 2130970227, 2130970228, 2130970229, 2130970230, 2130970231};
    public static final int[] attrsL3 = {2130969190, 2130969586, 2130969587, 2130969588, 2130969609, 2130969611, 2130969612, 2130970174, 2130970175, 2130970176, 2130970218, 2130970219, 2130970220};
    /**
     * Its long run of consecutive ids leaves out 2130969362, which both attrsN2 and attrsO2
     * include. Every id after that point therefore sits one position earlier here than it would in
     * an unbroken run.
     */
    public static final int[] attrsM3 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968696, 2130968697, 2130968698, 2130968772, 2130968941, 2130968942, 2130969208, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969375, 2130969376, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969389, 2130969400, 2130969506, 2130969513, 2130969533, 2130969537};
    public static final int[] attrsN3 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969019, 2130969027, 2130969527, 2130969809};
    public static final int[] attrsO3 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrsP3 = {2130969253, 2130969257, 2130970164};
    public static final int[] attrsQ3 = {16843436, 16843437};
    public static final int[] attrsR3 = {2130968667, 2130968668, 2130968669, 2130968670, 2130968674};
    /**
     * Six consecutive ids, 2130969455 to 2130969460, so the last valid position, 5, yields
     * 2130969460.
     */
    public static final int[] attrsX3 = {2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460};
    public static final int[] attrsY3 = {16843296, 16843916, 2130969048, 2130969831, 2130969832, 2130969833, 2130969834};
    /**
     * Twenty-two elements. The ids 16843191 to 16843194 sit at positions 1 to 4 here and at
     * positions 0 to 3 in attrsQ4, so a position for one array is off by one for the other.
     */
    public static final int[] attrsg4 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968674, 2130968675, 2130968970, 2130969056, 2130969234, 2130969236, 2130969237, 2130969238, 2130969240, 2130969241, 2130969736, 2130969766, 2130969774, 2130969966, 2130969967, 2130970140};
    public static final int[] attrsB4 = {16842766, 2130968781, 2130969763, 2130969837};
    /**
     * Eleven elements, ending with 2130970248, 2130970249 and 2130970250. That last value is still
     * about 16.5 million below Integer.MAX_VALUE (2147483647), so the literal fits an int.
     */
    public static final int[] attrsG4 = {16843277, 2130968674, 2130969000, 2130969001, 2130969002, 2130969003, 2130969601, 2130969713, 2130970248, 2130970249, 2130970250};
    public static final int[] attrsQ4 = {16843191, 16843192, 16843193, 16843194, 2130969274, 2130969287, 2130969288, 2130969295, 2130969296, 2130969301};
    public static final int[] attrsb5 = {16843237, 2130968755, 2130968783, 2130968785, 2130968786, 2130968787, 2130968788, 2130969736, 2130969766, 2130969774, 2130969956, 2130969966, 2130969967};
    /**
     * Eleven elements. It shares its first two ids with attrsM2, but position 2 yields 2130968742
     * here and 2130968750 there. Its last id, 2130970183 at position 10, is the only element of
     * attrsv8 and position 1 of attrsz5.
     */
    public static final int[] attrsm5 = {16843015, 2130968740, 2130968742, 2130968744, 2130968745, 2130968750, 2130968771, 2130968791, 2130969079, 2130969087, 2130970183};
    public static final int[] attrsx5 = {2130969957, 2130969958};
    public static final int[] attrsy5 = {2130969020, 2130969025, 2130969026, 2130969028, 2130969316};
    public static final int[] attrsz5 = {2130968750, 2130970183};
    public static final int[] attrsC5 = {2130969766, 2130969774};
    public static final int[] attrsF5 = {2130970100, 2130970101, 2130970102, 2130970103, 2130970159, 2130970160, 2130970161};
    /**
     * attrsK5 below agrees with this array at positions 1 and 2 (16844159 and 2130969405) and
     * differs only at position 0.
     */
    public static final int[] attrsG5 = {16843958, 16844159, 2130969405};
    public static final int[] attrsK5 = {16842804, 16844159, 2130969405};
    public static final int[] attrsO5 = {2130968674, 2130968836, 2130969307};
    public static final int[] attrsS5 = {2130969424, 2130969426, 2130969595, 2130969975, 2130970126};
    /**
     * Six elements. 16843230 is at position 3 here but at position 5 in attrsZ5. 16843232, at
     * position 5 here, is not in attrsZ5 at all.
     */
    public static final int[] attrsY5 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] attrsZ5 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968596, 2130968616, 2130968618, 2130968634, 2130968945, 2130969240, 2130969241, 2130969606, 2130969804, 2130970148};
    public static final int[] attrsa6 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969700, 2130969968};
    public static final int[] attrsb6 = {2130969538, 2130969539, 2130969540, 2130969541, 2130969542, 2130969543};
    public static final int[] attrsc6 = {2130968637, 2130968640, 2130969035, 2130969583, 2130969585, 2130969635, 2130969706, 2130969707, 2130969708, 2130970170};
    public static final int[] attrsd6 = {2130969610, 2130969613};
    public static final int[] attrse6 = {2130968645, 2130968984, 2130969319, 2130969544, 2130969584, 2130969812};
    public static final int[] attrsf6 = {2130969004, 2130969320};
    public static final int[] attrsg6 = {2130970026, 2130970027, 2130970028};
    public static final int[] attrsh6 = {16843093, 16843097, 16843173, 2130969449, 2130969766};
    public static final int[] attrsn6 = {2130968619, 2130968674, 2130969056, 2130969270, 2130969272, 2130969279, 2130969280, 2130969284, 2130969285, 2130969286, 2130969298, 2130969299, 2130969300, 2130969301, 2130969313, 2130969528};
    public static final int[] attrsE6 = {2130969211, 2130969282, 2130969530, 2130969619, 2130969624, 2130969626, 2130969766, 2130969774};
    /**
     * Thirty-six elements, so any position from 0 to 35 is in range and 36 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] attrsF6 = {16842931, 16842964, 16842973, 16843039, 2130968717, 2130969025, 2130969026, 2130969046, 2130969056, 2130969211, 2130969272, 2130969276, 2130969278, 2130969279, 2130969280, 2130969281, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969297, 2130969299, 2130969301, 2130969302, 2130969528, 2130969766, 2130969774, 2130969969, 2130969970, 2130969971, 2130969972, 2130970149};
    public static final int[] attrsG6 = {2130968832, 2130970024};
    public static final int[] attrsH6 = {2130968653, 2130969030, 2130969033, 2130969034, 2130969404, 2130969502, 2130969512, 2130969590, 2130969599, 2130969615, 2130969737, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927, 2130970150, 2130970151, 2130970152};
    public static final int[] attrsI6 = {16843126, 16843465, 2130969616};
    public static final int[] attrsJ6 = {2130969953};
    public static final int[] attrsK6 = {16842972, 16843551, 2130969362, 2130969584, 2130970222};
    public static final int[] attrsL6 = {2130969483};
    public static final int[] attrsN6 = {2130969535, 2130970213};
    public static final int[] attrsQ6 = {2130969618, 2130969625};
    public static final int[] attrsR6 = {16842948, 16842987, 16842993, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969321, 2130969734, 2130969843, 2130969942};
    public static final int[] attrsT6 = {2130969263};
    public static final int[] attrsU6 = {2130968706};
    public static final int[] attrsW6 = {16842804, 16843087, 16843088, 2130968674, 2130969005, 2130969008, 2130969056, 2130969188, 2130969219, 2130969595, 2130969966, 2130969967, 2130970124};
    public static final int[] attrsX6 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968638, 2130968639, 2130968656, 2130968664, 2130968674, 2130968838, 2130968935, 2130969007, 2130969195, 2130969211, 2130969219, 2130969242, 2130969318, 2130969709, 2130969710, 2130969754, 2130969755, 2130969756, 2130969973, 2130969984, 2130970182, 2130970223};
    /**
     * Ten elements that skip 2130968970, so position 4 yields 2130968969 and position 5 yields
     * 2130968971. The skipped id appears in attrsg4.
     */
    public static final int[] attrsY6 = {2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975};
    public static final int[] attrsj7 = {2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130969766, 2130969774, 2130969966, 2130969967};
    public static final int[] attrst7 = {16843039, 16843040, 16843840, 2130968674, 2130968701, 2130968964, 2130969766, 2130969774};
    /**
     * Thirty elements, positions 0 to 29. Its last id, 2130970164, is also the last element of the
     * three-element attrsP3, where it sits at position 2.
     */
    public static final int[] attrsz7 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969209, 2130969210, 2130969311, 2130969312, 2130969536, 2130970097, 2130970098, 2130970099, 2130970104, 2130970105, 2130970106, 2130970110, 2130970111, 2130970112, 2130970113, 2130970114, 2130970118, 2130970119, 2130970120, 2130970155, 2130970156, 2130970157, 2130970162, 2130970163, 2130970164};
    public static final int[] attrsd8 = {2130969840, 2130969841, 2130969842};
    public static final int[] attrse8 = {16843039, 2130968617, 2130968642, 2130968671, 2130968674, 2130968675, 2130969056, 2130969503, 2130969766, 2130969774};
    public static final int[] attrsp8 = {16842930, 16843126, 16843131, 16843362, 2130969694};
    /**
     * 2130968943 sits at position 1 here and at position 0 of attrsbb.
     */
    public static final int[] attrsq8 = {16842960, 2130968943};
    /**
     * Same values and order as attrsh but a separate literal and object. Editing one of the two
     * source lines leaves the other unchanged, so lookups through them agree only while both lists
     * stay identical.
     */
    public static final int[] attrsr8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] attrss8 = {16843161};
    public static final int[] attrst8 = {2130969009};
    public static final int[] attrsu8 = {16843044, 16843045, 16843074, 2130969814, 2130969922, 2130969990, 2130969991, 2130969993, 2130970107, 2130970108, 2130970109, 2130970154, 2130970166, 2130970167};
    public static final int[] attrsv8 = {2130970183};
    public static final int[] attrsw8 = {16842754, 16842994, 16843087};
    /**
     * Twenty-seven elements. Positions 0 to 21 hold the unbroken run 2130969994 to 2130970015, so
     * position p yields 2130969994 + p only up to p = 21. Position 22 yields 2130970017 because
     * 2130970016 is left out, and 2130970019 is left out as well.
     */
    public static final int[] attrsx8 = {2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970017, 2130970018, 2130970020, 2130970021, 2130970022};
    /**
     * Sixteen elements, positions 0 to 15. The first twelve are in the lower range, and the last
     * four repeat the tail of attrsD.
     */
    public static final int[] attrsZ8 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969175, 2130969185, 2130970030, 2130970085};
    public static final int[] attrsn9 = {2130970080};
    public static final int[] attrsp9 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968985, 2130968986, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969080, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969088, 2130969089, 2130969095, 2130969213, 2130969214, 2130969215, 2130969216, 2130969225, 2130969226, 2130969227, 2130969228, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634, 2130969678, 2130969679, 2130969680, 2130969697, 2130969698, 2130969699, 2130969766, 2130969774, 2130969945, 2130969946, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969981, 2130969982, 2130969983};
    public static final int[] attrsKa = {16842804, 2130969074, 2130969075};
    /**
     * Thirty elements. The ids 2130968946 to 2130968951 sit at positions 5 to 10 here but at
     * positions 3 to 8 in attrsa, a shift of two.
     */
    public static final int[] attrsOa = {16842927, 16843072, 2130968741, 2130968846, 2130968847, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130969423, 2130969425, 2130969504, 2130969528, 2130969593, 2130969594, 2130969694, 2130969974, 2130969976, 2130969977, 2130970125, 2130970129, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134, 2130970136, 2130970137};
    public static final int[] attrsPa = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968674, 2130969810};
    /**
     * Twelve elements: nine consecutive ids, 16843552 to 16843560, then 16843770, 16843840 and
     * 2130970168.
     */
    public static final int[] attrsZa = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970168};
    public static final int[] attrsab = {16842960, 2130968662, 2130968939, 2130968940, 2130969051, 2130969320, 2130969581, 2130969635, 2130969943, 2130970169, 2130970171};
    public static final int[] attrsbb = {2130968943, 2130969722, 2130969723, 2130969724, 2130969725};
    public static final int[] attrscb = {16842752, 16842970, 2130969620, 2130969623, 2130970095};
    public static final int[] attrsdb = {16842964, 2130968674, 2130968675};
    /**
     * Single element, so only position 0 is valid. Its id, 16842948, is also the first element of
     * attrsN2, attrsO2, attrsQ2 and attrsM3.
     */
    public static final int[] attrseb = {16842948};
    /**
     * Three elements. 16842994 sits at position 1 here, at position 0 of attrsg and at position 1
     * of attrsw8.
     */
    public static final int[] attrsfb = {16842960, 16842994, 16842995};
}
