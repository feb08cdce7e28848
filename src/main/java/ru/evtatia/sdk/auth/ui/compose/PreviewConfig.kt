/*
 * Builds fixed top-level values that the composables in this package can be rendered with: two
 * RemoteConfig text sets, two Config objects that each embed one of them, account lists of two and
 * ten entries, one UserAccount, one ApplicationInfo and a light/dark palette. Nothing here reads
 * input or changes at runtime. The values are created once, when this file's top-level properties
 * are first initialized, and in declaration order. A value may therefore only refer to values
 * declared above it.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.ui.graphics.Color

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.account.model.AvatarInfo
import ru.evtatia.sdk.auth.account.model.DisplayNameInfo
import ru.evtatia.sdk.auth.account.model.EmailInfo
import ru.evtatia.sdk.auth.account.model.Language
import ru.evtatia.sdk.auth.account.model.LanguageInfo
import ru.evtatia.sdk.auth.account.model.PasswordInfo
import ru.evtatia.sdk.auth.account.model.PhoneInfo
import ru.evtatia.sdk.auth.account.model.Service
import ru.evtatia.sdk.auth.account.model.ServiceType
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.model.Account
import ru.evtatia.sdk.auth.model.ApplicationInfo
import ru.evtatia.sdk.auth.model.Scope
import ru.evtatia.sdk.auth.getBaseHost
import ru.evtatia.sdk.guiCompose.theme.YooPalette
import ru.evtatia.sdk.guiCompose.theme.TypographySet
import ru.evtatia.sdk.guiCompose.theme.YooColors
import ru.evtatia.sdk.guiCompose.theme.colors.ButtonColors
import ru.evtatia.sdk.guiCompose.theme.colors.IconColors

 val remoteConfigWebbankir = RemoteConfig(
    termsOfServiceLogin = "Нажимая кнопку, я подтверждаю осведомлённость и согласие" +
            " <a href=\"https://^1/legal\"> со всеми юридическими условиями ЮMoney </a> и" +
            " <a href=\"https://^1/page\\?id=522990\"> правилами использования сервиса «Электронный кошелёк WEBBANKIR» </a>",
    termsOfServiceSignup = "Нажимая кнопку, я подтверждаю осведомлённость и согласие" +
            " <a href=\"https://^1/legal\"> со всеми юридическими условиями ЮMoney </a> и" +
            " <a href=\"https://^1/page\\?id=522990\"> правилами использования сервиса «Электронный кошелёк WEBBANKIR» </a>",
    verificationCodeHint = "Введите код \nиз письма",
    verificationCodeDescriptionSignup = "Это необходимо, чтобы открыть кошелёк ЮMoney и выпустить карту WEBBANKIR — у них единый баланс",
    verificationCodeDescriptionLogin = "Код из письма",
    marketingConfirmation = "Даю <a href=\"https://%s/page?id=524358\"> согласие на получение</a> рекламных писем и специальных предложений",
    emailStepHint = "Другая почта",
    titleSignupExpanded = "Для карты нужен кошелёк ЮMoney",
    titleLoginExpanded = "Чтобы получить карту WEBBANKIR, войдите в свой кошелёк или создайте новый. У кошелька и карты будет единый баланс.",
    baseRulesLoginExpanded = "Для привязанного кошелька будут действовать <a href=\"https://%s/page?id=522990\"> правила использования сервиса «Электронный кошелёк WEBBANKIR» </a>",
    offerTitle = "Введите пароль от\u00A0ЮMoney",
    legalInfoTitle = "Карта WEBBANKIR и\u00A0кошелёк ЮMoney",
    legalInfo = "Немного юридической информации: <br><br> Для выпуска карты необходимо открыть кошелёк ЮMoney или использовать существующий — он будет привязан к сервису «<a href=\"https://${getBaseHost()}/page?id=522990\">Электронный кошелёк WEBBANKIR</a>». Для этого вы даёте согласие на передачу данных между WEBBANKIR и ЮMoney —" +
            " <a href=\"https://${getBaseHost()}/page?id=523600\"> подробнее про данные </a> <br><br> Продолжая, вы соглашаетесь с условиями обработки персональных данных из" +
            " <a href=\"https://${getBaseHost()}/page?id=527708\"> Политики конфиденциальности </a>",
    legalInfoButtonText = "Дальше",
)

/**
 * Only the two terms fields are passed, both empty. Every other RemoteConfig field takes its
 * declared default.
 */
internal val remoteConfigDefault = RemoteConfig(
    termsOfServiceLogin = "",
    termsOfServiceSignup = "",
)

/**
 * Pairs the ENROLLMENT process and the non-default product type with the custom text set above.
 * The ids, names and forceLogin are empty, and scopes is an empty list. remoteConfigWebbankir must
 * stay declared above this value, or it would still be null when this initializer runs.
 */
internal val previewConfigWebbankir = Config(
    origin = Config.Origin.WALLET,
    clientId = "",
    host = "host",
    processType = Config.ProcessType.ENROLLMENT,
    productType = Config.ProductType.WEBBANKIR,
    applicationName = "",
    applicationVersion = "",
    forceLogin = "",
    remoteConfig = remoteConfigWebbankir,
    scopes = listOf()
)

 /**
  * Counterpart of the config above, with the DEFAULT product type, the REGISTRATION process and
  * the empty text set. Because the arguments are named, the swapped order of productType and
  * processType has no effect.
  */
 val previewConfigDefault = Config(
    origin = Config.Origin.WALLET,
    clientId = "",
    host = "host",
    productType = Config.ProductType.DEFAULT,
    processType = Config.ProcessType.REGISTRATION,
    applicationName = "",
    applicationVersion = "",
    forceLogin = "",
    remoteConfig = remoteConfigDefault,
    scopes = listOf()
)

/**
 * Holds two accounts with distinct ids and no display name. Each account has two equal WALLET
 * services, so a service list with a repeated entry is part of the data.
 */
internal val accounts = listOf(
    Account(
        id = "uid1",
        email = "test1@mail.example",
        avatar = "https://random.imagecdn.app/200/200",
        displayName = null,
        services = listOf(
            Service(ServiceType.WALLET, "", "https://random.imagecdn.app/100/100"),
            Service(ServiceType.WALLET, "", "https://random.imagecdn.app/100/100")
        )
    ),
    Account(
        id = "uid2",
        email = "test2@mail.example",
        avatar = "https://random.imagecdn.app/200/200",
        displayName = null,
        services = listOf(
            Service(ServiceType.WALLET, "", "https://random.imagecdn.app/100/100"),
            Service(ServiceType.WALLET, "", "https://random.imagecdn.app/100/100")
        )
    ),
)

/**
 * Holds ten accounts, uid1 to uid10, with no services and no display name. Only the first account
 * has an avatar, so the avatar and no-avatar cases appear in one list.
 */
internal val accountsMax = listOf(
    Account(
        id = "uid1",
        email = "test1@mail.example",
        avatar = "https://random.imagecdn.app/200/200",
        displayName = null,
        services = listOf()
    ),
    Account(
        id = "uid2",
        email = "test2@mail.example",
        avatar = null,
        displayName = null,
        services = listOf()
    ),
    Account(
        id = "uid3",
        email = "test3@mail.example",
        avatar = null,
        displayName = null,
        services = listOf()
    ),
    Account(
        id = "uid4",
        email = "test4@mail.example",
        avatar = null,
        displayName = null,
        services = listOf()
    ),
    Account(
        id = "uid5",
        email = "test5@mail.example",
        avatar = null,
        displayName = null,
        services = listOf()
    ),
    Account(
        id = "uid6",
        email = "test6@mail.example",
        avatar = null,
        displayName = null,
        services = listOf()
    ),
    Account(
        id = "uid7",
        email = "test7@mail.example",
        avatar = null,
        displayName = null,
        services = listOf()
    ),
    Account(
        id = "uid8",
        email = "test8@mail.example",
        avatar = null,
        displayName = null,
        services = listOf()
    ),
    Account(
        id = "uid9",
        email = "test9@mail.example",
        avatar = null,
        displayName = null,
        services = listOf()
    ),
    Account(
        id = "uid10",
        email = "test10@mail.example",
        avatar = null,
        displayName = null,
        services = listOf()
    ),
)

/**
 * Every flag in the Info wrappers is true. There is a single WALLET service, and the passport list
 * is empty.
 */
internal val userAccount = UserAccount(
    userId = "uid",
    email = EmailInfo("email title", true),
    phone = PhoneInfo("phone title", true),
    displayName = DisplayNameInfo("displayName title", true),
    password = PasswordInfo(true),
    avatar = AvatarInfo("https://random.imagecdn.app/200/200"),
    language = LanguageInfo(Language.RU, true),
    services = listOf(Service(ServiceType.WALLET, "service title", "http://wallet.example/logo")),
    passport = listOf()
)

/**
 * appName is passed by name and the scopes list follows positionally in its own slot. There are
 * two scopes with two titles each.
 */
internal  val applicationInfo = ApplicationInfo(
    appName = "title1", listOf(
        Scope("id1", listOf("title11", "title12")),
        Scope("id2", listOf("title21", "title22"))
    )
)

/**
 * Only the light scheme differs from the defaults. copy keeps everything from
 * YooColors.defaultLight except typography, which is replaced by a new TypographySet. Any
 * TypographySet field not listed here therefore takes its constructor default, not the value from
 * defaultLight. Each Color literal is ARGB with alpha FF, so every color is fully opaque. The dark
 * scheme is defaultDark unchanged.
 */
internal val webbankirPalette = YooPalette(
    light = YooColors.defaultLight.copy(
        typography = TypographySet(
            bannerHeading = Color(0xFFFED31A),
            bannerBackground = Color(0xFFF7F7F7),
            bannerText = Color(0xFFFFFFFF),
            normalPrimary = Color(0xFFFED31A),
            buttonDefaultEvtatia = ButtonColors(
                defaultTextColor = Color(0xFFFED31A),
                textColor = Color(0xFF1D2431),
                iconColor = Color(0xFF1D2431),
                linkColor = Color(0xFF4D92E3)
            ),
            iconOnBanner = IconColors(
                accent = Color(0xFFFED31A),
                action = Color(0xFF4D92E3),
                normal = Color(0xFF1D2431),
                secondary = Color(0xFF1D2431)
            )
        )
    ),
    dark = YooColors.defaultDark
)
