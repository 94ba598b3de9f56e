/*
 * Maps a lesson category name to three parallel arrays: drawable ids, raw sound ids and the
 * Russian word for each item. The constructor compares the name, ignoring case, against thirty
 * fixed names in order and fills the arrays from the first match. In every branch the three arrays
 * have the same length, and index i of each describes the same item. FindThePic relies on this
 * when it shows word[item] beside the picture image[options[i]] and plays sound[item]. A name that
 * matches no branch leaves all three fields null, and a null name throws NullPointerException at
 * the first comparison.
 */
package com.gartaza.russianforkids.Model;

import com.gartaza.russianforkids.R;

/**
 * A plain data carrier with no behaviour beyond its constructor. Callers read the public arrays
 * directly, so each new instance builds fresh arrays that nothing else shares.
 */
public class LessonData {
    /**
     * Both arrays hold generated Android resource ids from R.drawable and R.raw, not pixels or
     * audio data. Renaming or removing a resource file changes R and breaks compilation here, so
     * the arrays are checked at build time.
     */
    public int[] image, sound;
    /**
     * Display text, one string per item; some entries are several words, such as the time phrases,
     * so callers must not assume a single token.
     */
    public String[] word;

    /**
     * There is no final else branch. A caller must pass one of the listed names exactly, case
     * aside, or check the arrays for null before indexing. equalsIgnoreCase needs the whole string
     * to match, so a name ending in " 2" selects its own branch rather than the shorter name
     * before it.
     */
    public LessonData(String name) {
        // equalsIgnoreCase folds case character by character, which also works for Cyrillic, so an
        // all-capitals category name still lands here.
        if (name.equalsIgnoreCase("Алфавит")) {
            // The 33 letters use numbered drawables. The letter at index i uses r(i+1): for
            // example, index 6 uses r7 and is shown with the word "Ё".
            image = new int[]{R.drawable.r1, R.drawable.r2, R.drawable.r3, R.drawable.r4, R.drawable.r5, R.drawable.r6,
                    R.drawable.r7, R.drawable.r8, R.drawable.r9, R.drawable.r10, R.drawable.r11, R.drawable.r12,
                    R.drawable.r13, R.drawable.r14, R.drawable.r15, R.drawable.r16, R.drawable.r17, R.drawable.r18,
                    R.drawable.r19, R.drawable.r20, R.drawable.r21, R.drawable.r22, R.drawable.r23, R.drawable.r24,
                    R.drawable.r25, R.drawable.r26, R.drawable.r27, R.drawable.r28, R.drawable.r29, R.drawable.r30,
                    R.drawable.r31, R.drawable.r32, R.drawable.r33};
            // The sounds follow the same rN numbering as the drawables, so each letter's audio
            // sits at the same index as its picture.
            sound = new int[]{R.raw.r1, R.raw.r2, R.raw.r3, R.raw.r4, R.raw.r5, R.raw.r6, R.raw.r7, R.raw.r8, R.raw.r9,
                    R.raw.r10, R.raw.r11, R.raw.r12, R.raw.r13, R.raw.r14, R.raw.r15, R.raw.r16, R.raw.r17, R.raw.r18,
                    R.raw.r19, R.raw.r20, R.raw.r21, R.raw.r22, R.raw.r23, R.raw.r24, R.raw.r25, R.raw.r26, R.raw.r27,
                    R.raw.r28, R.raw.r29, R.raw.r30, R.raw.r31, R.raw.r32, R.raw.r33};
            // Single letters in alphabetical order, including Ё, Ъ and Ь, giving 33 entries to
            // match the two id arrays.
            word = new String[]{"А", "Б", "В", "Г", "Д", "Е", "Ё", "Ж", "З", "И", "Й", "К", "Л", "М", "Н", "О", "П",
                    "Р", "С", "Т", "У", "Ф", "Х", "Ц", "Ч", "Ш", "Щ", "Ъ", "Ы", "Ь", "Э", "Ю", "Я"};
        } else if (name.equalsIgnoreCase("Числа")) {
            // There are 31 entries, not a continuous range. Indexes 0 to 22 hold zero through
            // twenty-two, then the list jumps by tens, so index 23 is thirty and index 30 is one
            // hundred. Past 22 an index cannot stand for the number itself.
            image = new int[]{R.drawable.zero, R.drawable.one, R.drawable.two, R.drawable.three, R.drawable.four,
                    R.drawable.five, R.drawable.six, R.drawable.seven, R.drawable.eight, R.drawable.nine,
                    R.drawable.ten, R.drawable.eleven, R.drawable.twelve, R.drawable.thirteen, R.drawable.fourteen,
                    R.drawable.fifteen, R.drawable.sixteen, R.drawable.seventeen, R.drawable.eighteen,
                    R.drawable.nineteen, R.drawable.twenty, R.drawable.twenty_one, R.drawable.twenty_two,
                    R.drawable.thirty, R.drawable.forty, R.drawable.fifty, R.drawable.sixty, R.drawable.seventy,
                    R.drawable.eighty, R.drawable.ninety, R.drawable.one_hundred};
            // Same order as the pictures, so index 23 plays the thirty recording and index 30
            // plays one hundred.
            sound = new int[]{R.raw.zero, R.raw.one, R.raw.two, R.raw.three, R.raw.four, R.raw.five, R.raw.six,
                    R.raw.seven, R.raw.eight, R.raw.nine, R.raw.ten, R.raw.eleven, R.raw.twelve, R.raw.thirteen,
                    R.raw.fourteen, R.raw.fifteen, R.raw.sixteen, R.raw.seventeen, R.raw.eighteen, R.raw.nineteen,
                    R.raw.twenty, R.raw.twenty_one, R.raw.twenty_two, R.raw.thirty, R.raw.forty, R.raw.fifty,
                    R.raw.sixty, R.raw.seventy, R.raw.eighty, R.raw.ninety, R.raw.one_hundred};
            // Numbers are written out in words, not digits. Index 21, "Двадцать один", is the only
            // compound before the jump to tens.
            word = new String[]{"Ноль", "Один", "Два", "Три", "Четыре", "Пять", "Шесть", "Семь", "Восемь", "Девять",
                    "Десять", "Одиннадцать", "Двенадцать", "Тринадцать", "Четырнадцать", "Пятнадцать", "Шестнадцать",
                    "Семнадцать", "Восемнадцать", "Девятнадцать", "Двадцать", "Двадцать один", "Двадцать два",
                    "Тридцать", "Сорок", "Пятьдесят", "Шестьдесят", "Семьдесят", "Восемьдесят", "Девяносто", "Сто"};
        } else if (name.equalsIgnoreCase("Цвета")) {
            // The 11 colours are listed in alphabetical order of their resource names. The id here
            // is the colour orange; the fruit list uses orange_fruit because each name within
            // R.drawable and R.raw can exist only once.
            image = new int[]{R.drawable.black, R.drawable.blue, R.drawable.brown, R.drawable.gray, R.drawable.green,
                    R.drawable.orange, R.drawable.pink, R.drawable.purple, R.drawable.red, R.drawable.white,
                    R.drawable.yellow};
            sound = new int[]{R.raw.black, R.raw.blue, R.raw.brown, R.raw.gray, R.raw.green, R.raw.orange, R.raw.pink,
                    R.raw.purple, R.raw.red, R.raw.white, R.raw.yellow};
            word = new String[]{"Чёрный", "Синий", "Коричневый", "Серый", "Зелёный", "Оранжевый", "Розовый",
                    "Фиолетовый", "Красный", "Белый", "Жёлтый"};
        } else if (name.equalsIgnoreCase("Формы")) {
            // There are 9 shapes, and the picture, sound and word lists all keep the same order.
            image = new int[]{R.drawable.circle, R.drawable.square, R.drawable.triangle, R.drawable.rectangle,
                    R.drawable.oval, R.drawable.star, R.drawable.heart, R.drawable.diamond, R.drawable.hexagon};
            sound = new int[]{R.raw.circle, R.raw.square, R.raw.triangle, R.raw.rectangle, R.raw.oval, R.raw.star,
                    R.raw.heart, R.raw.diamond, R.raw.hexagon};
            word = new String[]{"Круг", "Квадрат", "Треугольник", "Прямоугольник", "Овал", "Звезда", "Сердце", "Ромб",
                    "Шестиугольник"};
        } else if (name.equalsIgnoreCase("Семья")) {
            // There are 10 family entries. The last two, grandparents and parents, are pairs but
            // still take one slot each, so every array stays at length 10.
            image = new int[]{R.drawable.father, R.drawable.mother, R.drawable.brother, R.drawable.sister,
                    R.drawable.son, R.drawable.daughter, R.drawable.grandfather, R.drawable.grandmother,
                    R.drawable.grandparents, R.drawable.parents};
            sound = new int[]{R.raw.father, R.raw.mother, R.raw.brother, R.raw.sister, R.raw.son, R.raw.daughter,
                    R.raw.grandfather, R.raw.grandmother, R.raw.grandparents, R.raw.parents};
            word = new String[]{"Папа", "Мама", "Брат", "Сестра", "Сын", "Дочь", "Дедушка", "Бабушка",
                    "Бабушка и дедушка", "Родители"};
        } else if (name.equalsIgnoreCase("Части тела")) {
            // There are 23 body parts, ordered roughly from head down to toe. "Палец" (finger) and
            // "Палец ноги" (toe) are separate entries with separate resources.
            image = new int[]{R.drawable.head, R.drawable.hair, R.drawable.face, R.drawable.eye, R.drawable.ear,
                    R.drawable.nose, R.drawable.mouth, R.drawable.lip, R.drawable.tooth, R.drawable.neck,
                    R.drawable.shoulder, R.drawable.arm, R.drawable.elbow, R.drawable.hand, R.drawable.finger,
                    R.drawable.nail, R.drawable.chest, R.drawable.stomach, R.drawable.leg, R.drawable.knee,
                    R.drawable.ankle, R.drawable.foot, R.drawable.toe};
            // Same 23 ids in the same order as the pictures, so hand sits at index 13 in both
            // lists.
            sound = new int[]{R.raw.head, R.raw.hair, R.raw.face, R.raw.eye, R.raw.ear, R.raw.nose, R.raw.mouth,
                    R.raw.lip, R.raw.tooth, R.raw.neck, R.raw.shoulder, R.raw.arm, R.raw.elbow, R.raw.hand,
                    R.raw.finger, R.raw.nail, R.raw.chest, R.raw.stomach, R.raw.leg, R.raw.knee, R.raw.ankle,
                    R.raw.foot, R.raw.toe};
            word = new String[]{"Голова", "Волосы", "Лицо", "Глаз", "Ухо", "Нос", "Рот", "Губа", "Зуб", "Шея", "Плечо",
                    "Рука", "Локоть", "Кисть", "Палец", "Ноготь", "Грудь", "Живот", "Нога", "Колено", "Лодыжка",
                    "Стопа", "Палец ноги"};
        } else if (name.equalsIgnoreCase("Дни недели")) {
            // There are 7 days starting with Monday at index 0 and ending with Sunday at index 6.
            // This is the shortest list in the class.
            image = new int[]{R.drawable.monday, R.drawable.tuesday, R.drawable.wednesday, R.drawable.thursday,
                    R.drawable.friday, R.drawable.saturday, R.drawable.sunday};
            sound = new int[]{R.raw.monday, R.raw.tuesday, R.raw.wednesday, R.raw.thursday, R.raw.friday,
                    R.raw.saturday, R.raw.sunday};
            word = new String[]{"Понедельник", "Вторник", "Среда", "Четверг", "Пятница", "Суббота", "Воскресенье"};
        } else if (name.equalsIgnoreCase("Месяцы")) {
            // There are 12 months, and a month's calendar number is its index plus one: for
            // example, index 8 is September, the ninth month.
            image = new int[]{R.drawable.january, R.drawable.february, R.drawable.march, R.drawable.april,
                    R.drawable.may, R.drawable.june, R.drawable.july, R.drawable.august, R.drawable.september,
                    R.drawable.october, R.drawable.november, R.drawable.december};
            sound = new int[]{R.raw.january, R.raw.february, R.raw.march, R.raw.april, R.raw.may, R.raw.june,
                    R.raw.july, R.raw.august, R.raw.september, R.raw.october, R.raw.november, R.raw.december};
            word = new String[]{"Январь", "Февраль", "Март", "Апрель", "Май", "Июнь", "Июль", "Август", "Сентябрь",
                    "Октябрь", "Ноябрь", "Декабрь"};
        } else if (name.equalsIgnoreCase("Фрукты")) {
            // There are 19 fruits in alphabetical order of resource name. orange_fruit is used
            // because the plain name orange already belongs to the colour list.
            image = new int[]{R.drawable.apple, R.drawable.apricot, R.drawable.banana, R.drawable.cherry,
                    R.drawable.fig, R.drawable.grapefruit, R.drawable.grapes, R.drawable.kiwi, R.drawable.lemon,
                    R.drawable.melon, R.drawable.orange_fruit, R.drawable.peach, R.drawable.pear, R.drawable.pineapple,
                    R.drawable.plum, R.drawable.pomegranate, R.drawable.strawberry, R.drawable.tangerine,
                    R.drawable.watermelon};
            sound = new int[]{R.raw.apple, R.raw.apricot, R.raw.banana, R.raw.cherry, R.raw.fig, R.raw.grapefruit,
                    R.raw.grapes, R.raw.kiwi, R.raw.lemon, R.raw.melon, R.raw.orange_fruit, R.raw.peach, R.raw.pear,
                    R.raw.pineapple, R.raw.plum, R.raw.pomegranate, R.raw.strawberry, R.raw.tangerine,
                    R.raw.watermelon};
            word = new String[]{"Яблоко", "Абрикос", "Банан", "Вишня", "Инжир", "Грейпфрут", "Виноград", "Киви",
                    "Лимон", "Дыня", "Апельсин", "Персик", "Груша", "Ананас", "Слива", "Гранат", "Клубника",
                    "Мандарин", "Арбуз"};
        } else if (name.equalsIgnoreCase("Овощи")) {
            // There are 14 vegetables in alphabetical order of resource name. The word for
            // lettuce, "Салат", also appears in the food list, but each branch builds its own
            // arrays, so the repeat has no effect on lookups.
            image = new int[]{R.drawable.bell_pepper, R.drawable.cabbage, R.drawable.carrot, R.drawable.cauliflower,
                    R.drawable.corn, R.drawable.cucumber, R.drawable.eggplant, R.drawable.garlic, R.drawable.leek,
                    R.drawable.lettuce, R.drawable.okra, R.drawable.onion, R.drawable.potato, R.drawable.tomato};
            sound = new int[]{R.raw.bell_pepper, R.raw.cabbage, R.raw.carrot, R.raw.cauliflower, R.raw.corn,
                    R.raw.cucumber, R.raw.eggplant, R.raw.garlic, R.raw.leek, R.raw.lettuce, R.raw.okra, R.raw.onion,
                    R.raw.potato, R.raw.tomato};
            word = new String[]{"Болгарский перец", "Капуста", "Морковь", "Цветная капуста", "Кукуруза", "Огурец",
                    "Баклажан", "Чеснок", "Лук-порей", "Салат", "Бамия", "Лук", "Картофель", "Помидор"};
        } else if (name.equalsIgnoreCase("Животные")) {
            // There are 17 animals. The second animal list is a separate branch with its own
            // arrays, so indexes here and there are unrelated.
            image = new int[]{R.drawable.cat, R.drawable.dog, R.drawable.cow, R.drawable.horse, R.drawable.sheep,
                    R.drawable.goat, R.drawable.donkey, R.drawable.pig, R.drawable.rabbit, R.drawable.mouse,
                    R.drawable.camel, R.drawable.elephant, R.drawable.giraffe, R.drawable.lion, R.drawable.tiger,
                    R.drawable.monkey, R.drawable.bear};
            sound = new int[]{R.raw.cat, R.raw.dog, R.raw.cow, R.raw.horse, R.raw.sheep, R.raw.goat, R.raw.donkey,
                    R.raw.pig, R.raw.rabbit, R.raw.mouse, R.raw.camel, R.raw.elephant, R.raw.giraffe, R.raw.lion,
                    R.raw.tiger, R.raw.monkey, R.raw.bear};
            word = new String[]{"Кошка", "Собака", "Корова", "Лошадь", "Овца", "Коза", "Осёл", "Свинья", "Кролик",
                    "Мышь", "Верблюд", "Слон", "Жираф", "Лев", "Тигр", "Обезьяна", "Медведь"};
        } else if (name.equalsIgnoreCase("Птицы")) {
            // There are 13 birds. The plain chicken id belongs to this list, so the food list
            // needs its own chicken_food resource.
            image = new int[]{R.drawable.chicken, R.drawable.rooster, R.drawable.chick, R.drawable.duck,
                    R.drawable.duckling, R.drawable.goose, R.drawable.turkey, R.drawable.owl, R.drawable.parrot,
                    R.drawable.pigeon, R.drawable.eagle, R.drawable.crow, R.drawable.sparrow};
            sound = new int[]{R.raw.chicken, R.raw.rooster, R.raw.chick, R.raw.duck, R.raw.duckling, R.raw.goose,
                    R.raw.turkey, R.raw.owl, R.raw.parrot, R.raw.pigeon, R.raw.eagle, R.raw.crow, R.raw.sparrow};
            word = new String[]{"Курица", "Петух", "Цыплёнок", "Утка", "Утёнок", "Гусь", "Индюк", "Сова", "Попугай",
                    "Голубь", "Орёл", "Ворона", "Воробей"};
        } else if (name.equalsIgnoreCase("Еда")) {
            // There are 18 food items. chicken_food and fish are separate from the bird's chicken
            // and the sea list's fish_animal because resource names must be unique. The word at
            // index 17, "Курица", repeats the bird word.
            image = new int[]{R.drawable.bread, R.drawable.cheese, R.drawable.egg, R.drawable.milk, R.drawable.juice,
                    R.drawable.water, R.drawable.cake, R.drawable.chocolate, R.drawable.ice_cream, R.drawable.rice,
                    R.drawable.salad, R.drawable.soup, R.drawable.pancake, R.drawable.pizza, R.drawable.hamburger,
                    R.drawable.hot_dog, R.drawable.fish, R.drawable.chicken_food};
            sound = new int[]{R.raw.bread, R.raw.cheese, R.raw.egg, R.raw.milk, R.raw.juice, R.raw.water, R.raw.cake,
                    R.raw.chocolate, R.raw.ice_cream, R.raw.rice, R.raw.salad, R.raw.soup, R.raw.pancake, R.raw.pizza,
                    R.raw.hamburger, R.raw.hot_dog, R.raw.fish, R.raw.chicken_food};
            word = new String[]{"Хлеб", "Сыр", "Яйцо", "Молоко", "Сок", "Вода", "Торт", "Шоколад", "Мороженое", "Рис",
                    "Салат", "Суп", "Блин", "Пицца", "Гамбургер", "Хот-дог", "Рыба", "Курица"};
        } else if (name.equalsIgnoreCase("Одежда")) {
            // There are 22 clothing items, with tshirt spelled without a hyphen because Android
            // resource names cannot contain one.
            image = new int[]{R.drawable.tshirt, R.drawable.shirt, R.drawable.blouse, R.drawable.pants,
                    R.drawable.jeans, R.drawable.dress, R.drawable.skirt, R.drawable.coat, R.drawable.jacket,
                    R.drawable.sweater, R.drawable.vest, R.drawable.socks, R.drawable.shoes, R.drawable.boots,
                    R.drawable.sneakers, R.drawable.hat, R.drawable.cap, R.drawable.scarf, R.drawable.gloves,
                    R.drawable.belt, R.drawable.tie, R.drawable.handbag};
            sound = new int[]{R.raw.tshirt, R.raw.shirt, R.raw.blouse, R.raw.pants, R.raw.jeans, R.raw.dress,
                    R.raw.skirt, R.raw.coat, R.raw.jacket, R.raw.sweater, R.raw.vest, R.raw.socks, R.raw.shoes,
                    R.raw.boots, R.raw.sneakers, R.raw.hat, R.raw.cap, R.raw.scarf, R.raw.gloves, R.raw.belt,
                    R.raw.tie, R.raw.handbag};
            word = new String[]{"Футболка", "Рубашка", "Блузка", "Брюки", "Джинсы", "Платье", "Юбка", "Пальто",
                    "Куртка", "Свитер", "Жилет", "Носки", "Туфли", "Сапоги", "Кроссовки", "Шляпа", "Кепка", "Шарф",
                    "Перчатки", "Ремень", "Галстук", "Сумка"};
        } else if (name.equalsIgnoreCase("Кухня")) {
            // There are 15 kitchen items, from appliances to utensils, each present at the same
            // index in all three arrays.
            image = new int[]{R.drawable.refrigerator, R.drawable.oven, R.drawable.kettle, R.drawable.pot,
                    R.drawable.frying_pan, R.drawable.plate, R.drawable.bowl, R.drawable.cup, R.drawable.glass,
                    R.drawable.fork, R.drawable.knife, R.drawable.spoon, R.drawable.ladle, R.drawable.grater,
                    R.drawable.bottle};
            sound = new int[]{R.raw.refrigerator, R.raw.oven, R.raw.kettle, R.raw.pot, R.raw.frying_pan, R.raw.plate,
                    R.raw.bowl, R.raw.cup, R.raw.glass, R.raw.fork, R.raw.knife, R.raw.spoon, R.raw.ladle,
                    R.raw.grater, R.raw.bottle};
            word = new String[]{"Холодильник", "Духовка", "Чайник", "Кастрюля", "Сковорода", "Тарелка", "Миска",
                    "Чашка", "Стакан", "Вилка", "Нож", "Ложка", "Половник", "Тёрка", "Бутылка"};
        } else if (name.equalsIgnoreCase("Ванная")) {
            // There are 12 bathroom items. Several words are two-word phrases, such as toilet
            // paper, toothbrush and toothpaste.
            image = new int[]{R.drawable.sink, R.drawable.bathtub, R.drawable.shower, R.drawable.toilet,
                    R.drawable.toilet_paper, R.drawable.towel, R.drawable.soap, R.drawable.shampoo,
                    R.drawable.toothbrush, R.drawable.toothpaste, R.drawable.mirror, R.drawable.hairdryer};
            sound = new int[]{R.raw.sink, R.raw.bathtub, R.raw.shower, R.raw.toilet, R.raw.toilet_paper, R.raw.towel,
                    R.raw.soap, R.raw.shampoo, R.raw.toothbrush, R.raw.toothpaste, R.raw.mirror, R.raw.hairdryer};
            word = new String[]{"Раковина", "Ванна", "Душ", "Унитаз", "Туалетная бумага", "Полотенце", "Мыло",
                    "Шампунь", "Зубная щётка", "Зубная паста", "Зеркало", "Фен"};
        } else if (name.equalsIgnoreCase("Гостиная")) {
            // There are 11 living-room items. The clock at index 8 has the word "Часы", which is
            // also the everyday word for a watch.
            image = new int[]{R.drawable.armchair, R.drawable.sofa, R.drawable.table, R.drawable.television,
                    R.drawable.lamp, R.drawable.carpet, R.drawable.fireplace, R.drawable.chandelier, R.drawable.clock,
                    R.drawable.vase, R.drawable.telephone};
            sound = new int[]{R.raw.armchair, R.raw.sofa, R.raw.table, R.raw.television, R.raw.lamp, R.raw.carpet,
                    R.raw.fireplace, R.raw.chandelier, R.raw.clock, R.raw.vase, R.raw.telephone};
            word = new String[]{"Кресло", "Диван", "Стол", "Телевизор", "Лампа", "Ковёр", "Камин", "Люстра", "Часы",
                    "Ваза", "Телефон"};
        } else if (name.equalsIgnoreCase("Школа")) {
            // There are 11 school items. pencil at index 4 and color_pencils at index 10 are
            // different entries.
            image = new int[]{R.drawable.backpack, R.drawable.book, R.drawable.notebook, R.drawable.pen,
                    R.drawable.pencil, R.drawable.eraser, R.drawable.ruler, R.drawable.scissors, R.drawable.glue,
                    R.drawable.pencil_case, R.drawable.color_pencils};
            sound = new int[]{R.raw.backpack, R.raw.book, R.raw.notebook, R.raw.pen, R.raw.pencil, R.raw.eraser,
                    R.raw.ruler, R.raw.scissors, R.raw.glue, R.raw.pencil_case, R.raw.color_pencils};
            word = new String[]{"Рюкзак", "Книга", "Тетрадь", "Ручка", "Карандаш", "Ластик", "Линейка", "Ножницы",
                    "Клей", "Пенал", "Цветные карандаши"};
        } else if (name.equalsIgnoreCase("Спорт")) {
            // There are 15 sports. table_tennis at index 6 is distinct from tennis at index 5.
            image = new int[]{R.drawable.football, R.drawable.basketball, R.drawable.volleyball, R.drawable.baseball,
                    R.drawable.handball, R.drawable.tennis, R.drawable.table_tennis, R.drawable.badminton,
                    R.drawable.golf, R.drawable.boxing, R.drawable.karate, R.drawable.skiing, R.drawable.swimming,
                    R.drawable.running, R.drawable.cricket};
            sound = new int[]{R.raw.football, R.raw.basketball, R.raw.volleyball, R.raw.baseball, R.raw.handball,
                    R.raw.tennis, R.raw.table_tennis, R.raw.badminton, R.raw.golf, R.raw.boxing, R.raw.karate,
                    R.raw.skiing, R.raw.swimming, R.raw.running, R.raw.cricket};
            word = new String[]{"Футбол", "Баскетбол", "Волейбол", "Бейсбол", "Гандбол", "Теннис", "Настольный теннис",
                    "Бадминтон", "Гольф", "Бокс", "Карате", "Лыжный спорт", "Плавание", "Бег", "Крикет"};
        } else if (name.equalsIgnoreCase("Профессии")) {
            // There are 12 professions, and each resource name matches across the picture and
            // sound lists.
            image = new int[]{R.drawable.doctor, R.drawable.nurse, R.drawable.teacher, R.drawable.pilot,
                    R.drawable.fireman, R.drawable.policeman, R.drawable.chef, R.drawable.engineer,
                    R.drawable.mechanic, R.drawable.scientist, R.drawable.astronaut, R.drawable.soldier};
            sound = new int[]{R.raw.doctor, R.raw.nurse, R.raw.teacher, R.raw.pilot, R.raw.fireman, R.raw.policeman,
                    R.raw.chef, R.raw.engineer, R.raw.mechanic, R.raw.scientist, R.raw.astronaut, R.raw.soldier};
            word = new String[]{"Врач", "Медсестра", "Учитель", "Лётчик", "Пожарный", "Полицейский", "Повар",
                    "Инженер", "Механик", "Учёный", "Космонавт", "Солдат"};
        } else if (name.equalsIgnoreCase("Животные 2")) {
            // There are 22 further animals. turtle and tortoise are both kept, as "Морская
            // черепаха" at index 20 and "Черепаха" at index 21, so the arrays stay aligned.
            image = new int[]{R.drawable.leopard, R.drawable.kangaroo, R.drawable.panda, R.drawable.zebra,
                    R.drawable.rhinoceros, R.drawable.hippopotamus, R.drawable.crocodile, R.drawable.fox,
                    R.drawable.wolf, R.drawable.deer, R.drawable.buffalo, R.drawable.llama, R.drawable.squirrel,
                    R.drawable.hedgehog, R.drawable.raccoon, R.drawable.hamster, R.drawable.guinea_pig,
                    R.drawable.polar_bear, R.drawable.snake, R.drawable.snail, R.drawable.turtle, R.drawable.tortoise};
            sound = new int[]{R.raw.leopard, R.raw.kangaroo, R.raw.panda, R.raw.zebra, R.raw.rhinoceros,
                    R.raw.hippopotamus, R.raw.crocodile, R.raw.fox, R.raw.wolf, R.raw.deer, R.raw.buffalo, R.raw.llama,
                    R.raw.squirrel, R.raw.hedgehog, R.raw.raccoon, R.raw.hamster, R.raw.guinea_pig, R.raw.polar_bear,
                    R.raw.snake, R.raw.snail, R.raw.turtle, R.raw.tortoise};
            word = new String[]{"Леопард", "Кенгуру", "Панда", "Зебра", "Носорог", "Бегемот", "Крокодил", "Лиса",
                    "Волк", "Олень", "Буйвол", "Лама", "Белка", "Ёж", "Енот", "Хомяк", "Морская свинка",
                    "Белый медведь", "Змея", "Улитка", "Морская черепаха", "Черепаха"};
        } else if (name.equalsIgnoreCase("Морские животные")) {
            // There are 12 sea animals. fish_animal avoids the food list's fish id.
            image = new int[]{R.drawable.shark, R.drawable.whale, R.drawable.dolphin, R.drawable.octopus,
                    R.drawable.crab, R.drawable.lobster, R.drawable.shrimp, R.drawable.starfish, R.drawable.seahorse,
                    R.drawable.eel, R.drawable.fish_animal, R.drawable.sea_lion};
            sound = new int[]{R.raw.shark, R.raw.whale, R.raw.dolphin, R.raw.octopus, R.raw.crab, R.raw.lobster,
                    R.raw.shrimp, R.raw.starfish, R.raw.seahorse, R.raw.eel, R.raw.fish_animal, R.raw.sea_lion};
            word = new String[]{"Акула", "Кит", "Дельфин", "Осьминог", "Краб", "Омар", "Креветка", "Морская звезда",
                    "Морской конёк", "Угорь", "Рыба", "Морской лев"};
        } else if (name.equalsIgnoreCase("Птицы 2")) {
            // There are 9 further birds. The drawable is gull while the sound is seagull; the
            // pairing is by position, not by name, so both still sit at index 8.
            image = new int[]{R.drawable.flamingo, R.drawable.peacock, R.drawable.pelican, R.drawable.penguin,
                    R.drawable.ostrich, R.drawable.swan, R.drawable.falcon, R.drawable.vulture, R.drawable.gull};
            sound = new int[]{R.raw.flamingo, R.raw.peacock, R.raw.pelican, R.raw.penguin, R.raw.ostrich, R.raw.swan,
                    R.raw.falcon, R.raw.vulture, R.raw.seagull};
            word = new String[]{"Фламинго", "Павлин", "Пеликан", "Пингвин", "Страус", "Лебедь", "Сокол", "Гриф",
                    "Чайка"};
        } else if (name.equalsIgnoreCase("Насекомые")) {
            // There are 12 insects. spider and scorpion are included although they are not
            // insects, and all three arrays list them at the same indexes.
            image = new int[]{R.drawable.butterfly, R.drawable.bee, R.drawable.wasp, R.drawable.ant,
                    R.drawable.ladybug, R.drawable.mosquito, R.drawable.fly, R.drawable.dragonfly, R.drawable.spider,
                    R.drawable.cockroach, R.drawable.beetle, R.drawable.scorpion};
            sound = new int[]{R.raw.butterfly, R.raw.bee, R.raw.wasp, R.raw.ant, R.raw.ladybug, R.raw.mosquito,
                    R.raw.fly, R.raw.dragonfly, R.raw.spider, R.raw.cockroach, R.raw.beetle, R.raw.scorpion};
            word = new String[]{"Бабочка", "Пчела", "Оса", "Муравей", "Божья коровка", "Комар", "Муха", "Стрекоза",
                    "Паук", "Таракан", "Жук", "Скорпион"};
        } else if (name.equalsIgnoreCase("Музыкальные инструменты")) {
            // There are 11 instruments, and each resource name matches across the picture and
            // sound lists.
            image = new int[]{R.drawable.piano, R.drawable.guitar, R.drawable.violin, R.drawable.cello,
                    R.drawable.drum, R.drawable.flute, R.drawable.clarinet, R.drawable.saxophone, R.drawable.trumpet,
                    R.drawable.accordion, R.drawable.xylophone};
            sound = new int[]{R.raw.piano, R.raw.guitar, R.raw.violin, R.raw.cello, R.raw.drum, R.raw.flute,
                    R.raw.clarinet, R.raw.saxophone, R.raw.trumpet, R.raw.accordion, R.raw.xylophone};
            word = new String[]{"Пианино", "Гитара", "Скрипка", "Виолончель", "Барабан", "Флейта", "Кларнет",
                    "Саксофон", "Труба", "Аккордеон", "Ксилофон"};
        } else if (name.equalsIgnoreCase("Транспорт")) {
            // There are 10 vehicles. motorcycle comes first at index 0 and bicycle last at index
            // 9.
            image = new int[]{R.drawable.motorcycle, R.drawable.car, R.drawable.bus, R.drawable.truck,
                    R.drawable.train, R.drawable.plane, R.drawable.helicopter, R.drawable.boat, R.drawable.ship,
                    R.drawable.bicycle};
            sound = new int[]{R.raw.motorcycle, R.raw.car, R.raw.bus, R.raw.truck, R.raw.train, R.raw.plane,
                    R.raw.helicopter, R.raw.boat, R.raw.ship, R.raw.bicycle};
            word = new String[]{"Мотоцикл", "Машина", "Автобус", "Грузовик", "Поезд", "Самолёт", "Вертолёт", "Лодка",
                    "Корабль", "Велосипед"};
        } else if (name.equalsIgnoreCase("Игры")) {
            // There are 9 games, with snakes_and_ladders at index 8 as a single resource despite
            // its long name.
            image = new int[]{R.drawable.bowling, R.drawable.chess, R.drawable.cards, R.drawable.dominoes,
                    R.drawable.backgammon, R.drawable.marbles, R.drawable.billiards, R.drawable.foosball,
                    R.drawable.snakes_and_ladders};
            sound = new int[]{R.raw.bowling, R.raw.chess, R.raw.cards, R.raw.dominoes, R.raw.backgammon, R.raw.marbles,
                    R.raw.billiards, R.raw.foosball, R.raw.snakes_and_ladders};
            word = new String[]{"Боулинг", "Шахматы", "Карты", "Домино", "Нарды", "Шарики", "Бильярд",
                    "Настольный футбол", "Змеи и лестницы"};
        } else if (name.equalsIgnoreCase("Предлоги")) {
            // There are 11 prepositions, ordered in pairs where possible. The drawable far lines
            // up by position with the raw far_from at index 10.
            image = new int[]{R.drawable.on, R.drawable.in, R.drawable.under, R.drawable.above, R.drawable.below,
                    R.drawable.behind, R.drawable.in_front_of, R.drawable.between, R.drawable.next_to, R.drawable.near,
                    R.drawable.far};
            sound = new int[]{R.raw.on, R.raw.in, R.raw.under, R.raw.above, R.raw.below, R.raw.behind,
                    R.raw.in_front_of, R.raw.between, R.raw.next_to, R.raw.near, R.raw.far_from};
            word = new String[]{"На", "В", "Под", "Над", "Внизу", "За", "Перед", "Между", "Рядом с", "Около",
                    "Далеко"};
        } else if (name.equalsIgnoreCase("Время")) {
            // There are 13 clock readings from two o'clock to three o'clock in five-minute steps,
            // since 60 divided by 5 plus one gives 13. Index k is 5×k minutes past two: for
            // example, index 6 is half past two and index 9 is quarter to three.
            image = new int[]{R.drawable.two_oclock, R.drawable.five_past_two, R.drawable.ten_past_two,
                    R.drawable.quarter_past_two, R.drawable.twenty_past_two, R.drawable.twenty_five_past_two,
                    R.drawable.half_past_two, R.drawable.twenty_five_to_three, R.drawable.twenty_to_three,
                    R.drawable.quarter_to_three, R.drawable.ten_to_three, R.drawable.five_to_three,
                    R.drawable.three_oclock};
            sound = new int[]{R.raw.two_oclock, R.raw.five_past_two, R.raw.ten_past_two, R.raw.quarter_past_two,
                    R.raw.twenty_past_two, R.raw.twenty_five_past_two, R.raw.half_past_two, R.raw.twenty_five_to_three,
                    R.raw.twenty_to_three, R.raw.quarter_to_three, R.raw.ten_to_three, R.raw.five_to_three,
                    R.raw.three_oclock};
            // In Russian, times after the half hour are phrased with "без" plus the minutes left
            // to the next hour. Index 9, 2:45, therefore reads "Без четверти три".
            word = new String[]{"Два часа", "Пять минут третьего", "Десять минут третьего", "Четверть третьего",
                    "Двадцать минут третьего", "Двадцать пять минут третьего", "Половина третьего",
                    "Без двадцати пяти три", "Без двадцати три", "Без четверти три", "Без десяти три", "Без пяти три",
                    "Три часа"};
        } else if (name.equalsIgnoreCase("Глаголы")) {
            // There are 20 verbs. The drawable write_verb lines up with the raw write at index 2;
            // only the position links them.
            image = new int[]{R.drawable.listen, R.drawable.read, R.drawable.write_verb, R.drawable.draw,
                    R.drawable.eat, R.drawable.drink, R.drawable.sleep, R.drawable.run, R.drawable.walk,
                    R.drawable.jump, R.drawable.swim, R.drawable.climb, R.drawable.cry, R.drawable.laugh,
                    R.drawable.play, R.drawable.ride, R.drawable.wash, R.drawable.give, R.drawable.help,
                    R.drawable.cook};
            sound = new int[]{R.raw.listen, R.raw.read, R.raw.write, R.raw.draw, R.raw.eat, R.raw.drink, R.raw.sleep,
                    R.raw.run, R.raw.walk, R.raw.jump, R.raw.swim, R.raw.climb, R.raw.cry, R.raw.laugh, R.raw.play,
                    R.raw.ride, R.raw.wash, R.raw.give, R.raw.help, R.raw.cook};
            // Infinitives in the same order as the pictures, so "Писать" at index 2 pairs with the
            // write resources.
            word = new String[]{"Слушать", "Читать", "Писать", "Рисовать", "Есть", "Пить", "Спать", "Бегать", "Ходить",
                    "Прыгать", "Плавать", "Лазать", "Плакать", "Смеяться", "Играть", "Кататься", "Мыть", "Давать",
                    "Помогать", "Готовить"};
        }
    }
}
