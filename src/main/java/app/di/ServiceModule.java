/*
 * Builds and holds one dependency graph. The constructor takes seventy-six collaborators and keeps
 * each in a final field, then creates a long series of numbered Disposable2 providers, each made
 * from this module plus an integer index. Providers come from three routes: Providers.scoped
 * wrapping a ComponentProvider2, ProviderFactory.create, and Lazies.single wrapping a
 * ComponentProvider2. Three ValueHolder delegates start empty and are stored in their fields; each
 * is filled only after a batch of other providers exists, so those providers can reach the holder
 * through this. Static getters hand out the loader, the client, three providers and one delegate.
 */
package app.di;

import app.bootstrap.AppUtils;
import app.card.CardInputFormatter;
import app.card.CardValidator;
import app.common.AppHelper;
import app.config.ConfigSource;
import app.imageloader.NoOpCallbacks;
import app.inject.Disposable2;
import app.inject.Lazies;
import app.inject.Providers;
import app.inject.ValueHolder;
import app.migration.MigrationStep;
import app.navigation.ActorNavigator;
import app.providers.ProviderFactory;
import app.scope.BindingLock;
import app.scope.ScopeProvider;
import app.service.ServiceHolder;
import app.settings.SettingsStore;
import app.store.StoreFactory;
import io.sentry.hints.i;

/**
 * Every field is public final, so Java requires each one to be assigned exactly once by the time
 * the constructor ends; adding a field forces a matching assignment in the constructor.
 */
public final class ServiceModule extends BaseComponent {
    /**
     * Refers to the instance itself and is set by the field initializer. Java runs that
     * initializer before the constructor body, so self is already assigned when the providers
     * below receive this.
     */
    public final ServiceModule self = this;
    /**
     * Collaborators handed in by the caller. The trailing number on each name matches its position
     * in the constructor's parameter list, not its place in this list: appHelper0 is the first
     * argument and settingsStore75 the last, while loader and client fill positions 8 and 48.
     */
    public final NoOpCallbacks noOpCallbacks52;
    /**
     * One of the two collaborators named without a number; read from outside through getLoader.
     */
    public final ServiceHolder loader;
    /**
     * Taken from the constructor argument in position 48 and returned by getClient.
     */
    public final ConfigSource client;
    public final StoreFactory storeFactory42;
    public final StoreFactory storeFactory10;
    public final CardInputFormatter cardInputFormatter7;
    public final ScopeProvider scopeProvider68;
    public final BindingLock bindingLock57;
    public final ScopeProvider scopeProvider19;
    public final MigrationStep migrationStep46;
    public final i hint22;
    public final StoreFactory storeFactory64;
    public final NoOpCallbacks noOpCallbacks18;
    public final CardInputFormatter cardInputFormatter49;
    public final NoOpCallbacks noOpCallbacks63;
    public final AppHelper appHelper28;
    public final i hint50;
    public final AppHelper appHelper14;
    public final CardValidator cardValidator56;
    public final MigrationStep migrationStep23;
    public final SettingsStore settingsStore24;
    public final MigrationStep migrationStep13;
    public final StoreFactory storeFactory51;
    public final ScopeProvider scopeProvider65;
    public final CardInputFormatter cardInputFormatter9;
    public final BindingLock bindingLock55;
    public final NoOpCallbacks noOpCallbacks45;
    public final MigrationStep migrationStep21;
    public final i hint2;
    public final AppUtils appUtils1;
    public final SettingsStore settingsStore3;
    public final MigrationStep migrationStep4;
    public final AppUtils appUtils6;
    public final AppHelper appHelper0;
    public final AppUtils appUtils15;
    public final i hint69;
    public final i hint16;
    public final i hint25;
    public final AppHelper appHelper71;
    public final SettingsStore settingsStore31;
    public final SettingsStore settingsStore29;
    public final AppUtils appUtils30;
    public final AppUtils appUtils32;
    public final AppUtils appUtils34;
    public final AppUtils appUtils33;
    public final i hint35;
    public final AppUtils appUtils36;
    public final BindingLock bindingLock40;
    public final BindingLock bindingLock58;
    public final BindingLock bindingLock60;
    public final BindingLock bindingLock61;
    public final AppHelper appHelper41;
    public final ActorNavigator actorNavigator54;
    public final AppUtils appUtils66;
    public final AppUtils appUtils70;
    public final SettingsStore settingsStore72;
    public final SettingsStore settingsStore75;
    public final AppHelper appHelper74;
    public final CardValidator cardValidator5;
    public final i hint11;
    public final CardValidator cardValidator59;
    public final NoOpCallbacks noOpCallbacks67;
    public final ScopeProvider scopeProvider37;
    public final CardValidator cardValidator39;
    public final AppUtils appUtils26;
    public final MigrationStep migrationStep20;
    public final ScopeProvider scopeProvider53;
    public final MigrationStep migrationStep27;
    public final StoreFactory storeFactory17;
    public final CardInputFormatter cardInputFormatter44;
    public final BindingLock bindingLock38;
    public final CardValidator cardValidator43;
    public final ActorNavigator actorNavigator12;
    public final i hint47;
    public final CardInputFormatter cardInputFormatter62;
    public final BindingLock bindingLock73;
    /**
     * Numbered providers. The number in each name equals the integer index passed with this when
     * the provider is built; for example, provider27 comes from new ComponentProvider2(this, 27).
     * Declaration order here is not numeric and has no effect, because only the constructor's
     * assignment order decides when each field gets its value.
     */
    public final Disposable2 provider4;
    public final Disposable2 provider5;
    public final Disposable2 provider7;
    public final Disposable2 provider6;
    /**
     * Created empty and stored before providers 8 through 29 are built. It receives its target,
     * the scoped ComponentProvider2 with index 3, only after all of them exist.
     */
    public final ValueHolder delegate3;
    public final Disposable2 provider9;
    /**
     * Stored after provider9 and before the rest of providers 8 through 29. It is filled with the
     * scoped ComponentProvider2 of index 2 once those exist, and it is also exposed through
     * getDelegate2.
     */
    public final ValueHolder delegate2;
    public final Disposable2 provider17;
    public final Disposable2 provider16;
    public final Disposable2 provider18;
    public final Disposable2 provider15;
    public final Disposable2 provider14;
    public final Disposable2 provider20;
    public final Disposable2 provider19;
    public final Disposable2 provider13;
    public final Disposable2 provider12;
    public final Disposable2 provider22;
    public final Disposable2 provider21;
    public final Disposable2 provider24;
    public final Disposable2 provider23;
    public final Disposable2 provider11;
    public final Disposable2 provider26;
    public final Disposable2 provider25;
    public final Disposable2 provider10;
    public final Disposable2 provider28;
    public final Disposable2 provider27;
    public final Disposable2 provider8;
    /**
     * Created after provider8. It is filled with index 0 only after provider29, provider1 and
     * provider30 have been built.
     */
    public final ValueHolder delegate0;
    public final Disposable2 provider29;
    public final Disposable2 provider1;
    public final Disposable2 provider30;
    public final Disposable2 provider33;
    public final Disposable2 provider34;
    public final Disposable2 provider36;
    public final Disposable2 provider37;
    public final Disposable2 provider35;
    public final Disposable2 provider32;
    public final Disposable2 provider39;
    public final Disposable2 provider40;
    public final Disposable2 provider38;
    public final Disposable2 provider41;
    public final Disposable2 provider43;
    public final Disposable2 provider42;
    public final Disposable2 provider45;
    public final Disposable2 provider47;
    public final Disposable2 provider46;
    public final Disposable2 provider44;
    public final Disposable2 provider48;
    public final Disposable2 provider49;
    public final Disposable2 provider50;
    /**
     * Built by Lazies.single rather than Providers.scoped, the same route as provider51 to
     * provider56.
     */
    public final Disposable2 provider31;
    public final Disposable2 provider51;
    public final Disposable2 provider52;
    public final Disposable2 provider53;
    public final Disposable2 provider54;
    public final Disposable2 provider55;
    public final Disposable2 provider56;
    public final Disposable2 provider57;
    public final Disposable2 provider58;
    public final Disposable2 provider59;
    public final Disposable2 provider63;
    public final Disposable2 provider62;
    public final Disposable2 provider61;
    public final Disposable2 provider64;
    public final Disposable2 provider65;
    public final Disposable2 provider66;
    public final Disposable2 provider67;
    public final Disposable2 provider71;
    public final Disposable2 provider70;
    public final Disposable2 provider72;
    public final Disposable2 provider73;
    public final Disposable2 provider69;
    public final Disposable2 provider68;
    public final Disposable2 provider60;
    public final Disposable2 provider75;
    public final Disposable2 provider76;
    public final Disposable2 provider74;
    public final Disposable2 provider77;
    public final Disposable2 provider78;
    public final Disposable2 provider80;
    public final Disposable2 provider79;
    public final Disposable2 provider82;
    public final Disposable2 provider81;
    public final Disposable2 provider83;
    public final Disposable2 provider84;
    public final Disposable2 provider85;
    public final Disposable2 provider86;
    public final Disposable2 provider87;
    public final Disposable2 provider88;
    public final Disposable2 provider89;
    public final Disposable2 provider90;
    public final Disposable2 provider91;
    public final Disposable2 provider95;
    public final Disposable2 provider96;
    public final Disposable2 provider97;
    public final Disposable2 provider98;
    public final Disposable2 provider99;
    public final Disposable2 provider100;
    public final Disposable2 provider101;
    public final Disposable2 provider102;
    public final Disposable2 provider103;
    public final Disposable2 provider104;
    public final Disposable2 provider105;
    public final Disposable2 provider106;
    public final Disposable2 provider107;
    public final Disposable2 provider108;
    public final Disposable2 provider109;
    public final Disposable2 provider110;
    public final Disposable2 provider111;
    public final Disposable2 provider113;
    public final Disposable2 provider114;
    public final Disposable2 provider115;
    public final Disposable2 provider116;
    public final Disposable2 provider117;
    public final Disposable2 provider118;
    public final Disposable2 provider119;
    public final Disposable2 provider121;
    public final Disposable2 provider122;
    public final Disposable2 provider120;
    public final Disposable2 provider124;
    public final Disposable2 provider125;
    public final Disposable2 provider123;
    public final Disposable2 provider127;
    public final Disposable2 provider128;
    public final Disposable2 provider126;
    public final Disposable2 provider130;
    public final Disposable2 provider131;
    public final Disposable2 provider129;
    public final Disposable2 provider133;
    public final Disposable2 provider132;
    public final Disposable2 provider135;
    public final Disposable2 provider134;
    public final Disposable2 provider136;
    public final Disposable2 provider137;
    public final Disposable2 provider139;
    public final Disposable2 provider138;
    public final Disposable2 provider140;
    public final Disposable2 provider141;
    public final Disposable2 provider142;
    public final Disposable2 provider143;
    public final Disposable2 provider144;
    public final Disposable2 provider146;
    public final Disposable2 provider145;
    public final Disposable2 provider147;
    public final Disposable2 provider148;
    public final Disposable2 provider149;
    public final Disposable2 provider151;
    public final Disposable2 provider150;
    public final Disposable2 provider153;
    public final Disposable2 provider154;
    public final Disposable2 provider152;

    /**
     * Takes the collaborators in index order 0 to 75. Java lets this escape from here: each
     * factory call below receives the module while fields assigned later are still null. A
     * provider that read a field during its own creation would therefore see only what is assigned
     * above it, so keep new assignments ahead of the providers that need them.
     */
    public ServiceModule(AppHelper appHelper0, AppUtils appUtils1, i hint2, SettingsStore settingsStore3, MigrationStep migrationStep4, CardValidator cardValidator5, AppUtils appUtils6, CardInputFormatter cardInputFormatter7, ServiceHolder loader, CardInputFormatter cardInputFormatter9, StoreFactory storeFactory10, i hint11, ActorNavigator actorNavigator12, MigrationStep migrationStep13, AppHelper appHelper14, AppUtils appUtils15, i hint16, StoreFactory storeFactory17, NoOpCallbacks noOpCallbacks18, ScopeProvider scopeProvider19, MigrationStep migrationStep20, MigrationStep migrationStep21, i hint22, MigrationStep migrationStep23, SettingsStore settingsStore24, i hint25, AppUtils appUtils26, MigrationStep migrationStep27, AppHelper appHelper28, SettingsStore settingsStore29, AppUtils appUtils30, SettingsStore settingsStore31, AppUtils appUtils32, AppUtils appUtils33, AppUtils appUtils34, i hint35, AppUtils appUtils36, ScopeProvider scopeProvider37, BindingLock bindingLock38, CardValidator cardValidator39, BindingLock bindingLock40, AppHelper appHelper41, StoreFactory storeFactory42, CardValidator cardValidator43, CardInputFormatter cardInputFormatter44, NoOpCallbacks noOpCallbacks45, MigrationStep migrationStep46, i hint47, ConfigSource client, CardInputFormatter cardInputFormatter49, i hint50, StoreFactory storeFactory51, NoOpCallbacks noOpCallbacks52, ScopeProvider scopeProvider53, ActorNavigator actorNavigator54, BindingLock bindingLock55, CardValidator cardValidator56, BindingLock bindingLock57, BindingLock bindingLock58, CardValidator cardValidator59, BindingLock bindingLock60, BindingLock bindingLock61, CardInputFormatter cardInputFormatter62, NoOpCallbacks noOpCallbacks63, StoreFactory storeFactory64, ScopeProvider scopeProvider65, AppUtils appUtils66, NoOpCallbacks noOpCallbacks67, ScopeProvider scopeProvider68, i hint69, AppUtils appUtils70, AppHelper appHelper71, SettingsStore settingsStore72, BindingLock bindingLock73, AppHelper appHelper74, SettingsStore settingsStore75) {
        // The plain collaborators are stored first, so they are already set before any provider is
        // handed this. The order among these assignments has no effect, because none of them reads
        // another field.
        this.noOpCallbacks52 = noOpCallbacks52;
        this.loader = loader;
        this.client = client;
        this.storeFactory42 = storeFactory42;
        this.storeFactory10 = storeFactory10;
        this.cardInputFormatter7 = cardInputFormatter7;
        this.scopeProvider68 = scopeProvider68;
        this.bindingLock57 = bindingLock57;
        this.scopeProvider19 = scopeProvider19;
        this.migrationStep46 = migrationStep46;
        this.hint22 = hint22;
        this.storeFactory64 = storeFactory64;
        this.noOpCallbacks18 = noOpCallbacks18;
        this.cardInputFormatter49 = cardInputFormatter49;
        this.noOpCallbacks63 = noOpCallbacks63;
        this.appHelper28 = appHelper28;
        this.hint50 = hint50;
        this.appHelper14 = appHelper14;
        this.cardValidator56 = cardValidator56;
        this.migrationStep23 = migrationStep23;
        this.settingsStore24 = settingsStore24;
        this.migrationStep13 = migrationStep13;
        this.storeFactory51 = storeFactory51;
        this.scopeProvider65 = scopeProvider65;
        this.cardInputFormatter9 = cardInputFormatter9;
        this.bindingLock55 = bindingLock55;
        this.noOpCallbacks45 = noOpCallbacks45;
        this.migrationStep21 = migrationStep21;
        this.hint2 = hint2;
        this.appUtils1 = appUtils1;
        this.settingsStore3 = settingsStore3;
        this.migrationStep4 = migrationStep4;
        this.appUtils6 = appUtils6;
        this.appHelper0 = appHelper0;
        this.appUtils15 = appUtils15;
        this.hint69 = hint69;
        this.hint16 = hint16;
        this.hint25 = hint25;
        this.appHelper71 = appHelper71;
        this.settingsStore31 = settingsStore31;
        this.settingsStore29 = settingsStore29;
        this.appUtils30 = appUtils30;
        this.appUtils32 = appUtils32;
        this.appUtils34 = appUtils34;
        this.appUtils33 = appUtils33;
        this.hint35 = hint35;
        this.appUtils36 = appUtils36;
        this.bindingLock40 = bindingLock40;
        this.bindingLock58 = bindingLock58;
        this.bindingLock60 = bindingLock60;
        this.bindingLock61 = bindingLock61;
        this.appHelper41 = appHelper41;
        this.actorNavigator54 = actorNavigator54;
        this.appUtils66 = appUtils66;
        this.appUtils70 = appUtils70;
        this.settingsStore72 = settingsStore72;
        this.settingsStore75 = settingsStore75;
        this.appHelper74 = appHelper74;
        this.cardValidator5 = cardValidator5;
        this.hint11 = hint11;
        this.cardValidator59 = cardValidator59;
        this.noOpCallbacks67 = noOpCallbacks67;
        this.scopeProvider37 = scopeProvider37;
        this.cardValidator39 = cardValidator39;
        this.appUtils26 = appUtils26;
        this.migrationStep20 = migrationStep20;
        this.scopeProvider53 = scopeProvider53;
        this.migrationStep27 = migrationStep27;
        this.storeFactory17 = storeFactory17;
        this.cardInputFormatter44 = cardInputFormatter44;
        this.bindingLock38 = bindingLock38;
        this.cardValidator43 = cardValidator43;
        this.actorNavigator12 = actorNavigator12;
        this.hint47 = hint47;
        this.cardInputFormatter62 = cardInputFormatter62;
        this.bindingLock73 = bindingLock73;
        // Providers 4, 5, 7 and 6 are built in that order from a ComponentProvider2 carrying their
        // index and then passed through Providers.scoped. The field keeps the Disposable2 that
        // Providers.scoped returns.
        this.provider4 = Providers.scoped(new ComponentProvider2(this, 4));
        this.provider5 = Providers.scoped(new ComponentProvider2(this, 5));
        this.provider7 = Providers.scoped(new ComponentProvider2(this, 7));
        this.provider6 = Providers.scoped(new ComponentProvider2(this, 6));
        // Holders whose target provider is set further below
        ValueHolder delegate3 = new ValueHolder();
        // Stored in the field at once, before provider9 is created. Anything made from here on
        // that reaches the module through this therefore finds the holder object, even though it
        // stays empty until index 3 is set.
        this.delegate3 = delegate3;
        // Second construction route: ProviderFactory.create receives the module and index 9
        // directly, with no ComponentProvider2 or Providers.scoped wrapper in this code.
        this.provider9 = ProviderFactory.create(this, 9);
        // The second holder is stored before provider17 onwards. Unlike delegate3 it is kept only
        // in the field, so later code reaches it as this.delegate2.
        this.delegate2 = new ValueHolder();
        this.provider17 = ProviderFactory.create(this, 17);
        this.provider16 = ProviderFactory.create(this, 16);
        this.provider18 = ProviderFactory.create(this, 18);
        this.provider15 = ProviderFactory.create(this, 15);
        this.provider14 = ProviderFactory.create(this, 14);
        this.provider20 = ProviderFactory.create(this, 20);
        this.provider19 = ProviderFactory.create(this, 19);
        this.provider13 = ProviderFactory.create(this, 13);
        this.provider12 = ProviderFactory.create(this, 12);
        this.provider22 = ProviderFactory.create(this, 22);
        this.provider21 = ProviderFactory.create(this, 21);
        this.provider24 = ProviderFactory.create(this, 24);
        this.provider23 = ProviderFactory.create(this, 23);
        this.provider11 = ProviderFactory.create(this, 11);
        this.provider26 = ProviderFactory.create(this, 26);
        this.provider25 = ProviderFactory.create(this, 25);
        this.provider10 = ProviderFactory.create(this, 10);
        this.provider28 = ProviderFactory.create(this, 28);
        // Indices 27 and 8 switch back to the scoped ComponentProvider2 route after the
        // factory-built providers 9 to 28, and both come before delegate0 is created.
        this.provider27 = Providers.scoped(new ComponentProvider2(this, 27));
        this.provider8 = Providers.scoped(new ComponentProvider2(this, 8));
        // Third holder, stored before provider29 is created so that this provider finds it already
        // in its field.
        ValueHolder delegate0 = new ValueHolder();
        this.delegate0 = delegate0;
        this.provider29 = ProviderFactory.create(this, 29);
        // Fills the first two holders now that providers 8 to 29 exist. For example, provider17
        // was built while delegate2 was empty; from this point that same delegate2 object holds
        // the scoped ComponentProvider2 of index 2. The local delegate3 and this.delegate3 are the
        // same object, so either can be passed.
        ValueHolder.set(delegate3, Providers.scoped(new ComponentProvider2(this, 3)));
        ValueHolder.set(this.delegate2, Providers.scoped(new ComponentProvider2(this, 2)));
        // Created only after holders 3 and 2 are filled; handed out by getProvider1.
        this.provider1 = Providers.scoped(new ComponentProvider2(this, 1));
        // The last provider created while delegate0 is still empty; getProvider30 returns it.
        this.provider30 = ProviderFactory.create(this, 30);
        // Fills the last holder, so every provider from 33 onward is created after all three
        // holders are filled.
        ValueHolder.set(this.delegate0, Providers.scoped(new ComponentProvider2(this, 0)));
        this.provider33 = Providers.scoped(new ComponentProvider2(this, 33));
        // ProviderFactory.create run for 32 and 34 to 47. The listed order, for example 36 and 37
        // before 35 and 32 after them, decides which of these fields are already assigned when
        // each one receives this.
        this.provider34 = ProviderFactory.create(this, 34);
        this.provider36 = ProviderFactory.create(this, 36);
        this.provider37 = ProviderFactory.create(this, 37);
        this.provider35 = ProviderFactory.create(this, 35);
        this.provider32 = ProviderFactory.create(this, 32);
        this.provider39 = ProviderFactory.create(this, 39);
        this.provider40 = ProviderFactory.create(this, 40);
        this.provider38 = ProviderFactory.create(this, 38);
        this.provider41 = ProviderFactory.create(this, 41);
        this.provider43 = ProviderFactory.create(this, 43);
        this.provider42 = ProviderFactory.create(this, 42);
        this.provider45 = ProviderFactory.create(this, 45);
        this.provider47 = ProviderFactory.create(this, 47);
        this.provider46 = ProviderFactory.create(this, 46);
        this.provider44 = ProviderFactory.create(this, 44);
        // Indices 48 to 50 go back to the scoped ComponentProvider2 route.
        this.provider48 = Providers.scoped(new ComponentProvider2(this, 48));
        this.provider49 = Providers.scoped(new ComponentProvider2(this, 49));
        this.provider50 = Providers.scoped(new ComponentProvider2(this, 50));
        // The only Lazies.single calls in the module: indices 31 and 51 to 56 are wrapped this way
        // instead of by Providers.scoped.
        this.provider31 = Lazies.single(new ComponentProvider2(this, 31));
        this.provider51 = Lazies.single(new ComponentProvider2(this, 51));
        this.provider52 = Lazies.single(new ComponentProvider2(this, 52));
        this.provider53 = Lazies.single(new ComponentProvider2(this, 53));
        this.provider54 = Lazies.single(new ComponentProvider2(this, 54));
        this.provider55 = Lazies.single(new ComponentProvider2(this, 55));
        this.provider56 = Lazies.single(new ComponentProvider2(this, 56));
        // Scoped run covering 57 to 73 except 60 and 68, which come from ProviderFactory.create
        // right after this run.
        this.provider57 = Providers.scoped(new ComponentProvider2(this, 57));
        this.provider58 = Providers.scoped(new ComponentProvider2(this, 58));
        this.provider59 = Providers.scoped(new ComponentProvider2(this, 59));
        this.provider63 = Providers.scoped(new ComponentProvider2(this, 63));
        this.provider62 = Providers.scoped(new ComponentProvider2(this, 62));
        this.provider61 = Providers.scoped(new ComponentProvider2(this, 61));
        this.provider64 = Providers.scoped(new ComponentProvider2(this, 64));
        this.provider65 = Providers.scoped(new ComponentProvider2(this, 65));
        this.provider66 = Providers.scoped(new ComponentProvider2(this, 66));
        this.provider67 = Providers.scoped(new ComponentProvider2(this, 67));
        this.provider71 = Providers.scoped(new ComponentProvider2(this, 71));
        this.provider70 = Providers.scoped(new ComponentProvider2(this, 70));
        this.provider72 = Providers.scoped(new ComponentProvider2(this, 72));
        this.provider73 = Providers.scoped(new ComponentProvider2(this, 73));
        this.provider69 = Providers.scoped(new ComponentProvider2(this, 69));
        // Factory run for 68, 60 and 74 to 91, again not in numeric order; for example, 75 and 76
        // come before 74 and 80 before 79.
        this.provider68 = ProviderFactory.create(this, 68);
        this.provider60 = ProviderFactory.create(this, 60);
        this.provider75 = ProviderFactory.create(this, 75);
        this.provider76 = ProviderFactory.create(this, 76);
        this.provider74 = ProviderFactory.create(this, 74);
        this.provider77 = ProviderFactory.create(this, 77);
        this.provider78 = ProviderFactory.create(this, 78);
        this.provider80 = ProviderFactory.create(this, 80);
        this.provider79 = ProviderFactory.create(this, 79);
        this.provider82 = ProviderFactory.create(this, 82);
        this.provider81 = ProviderFactory.create(this, 81);
        this.provider83 = ProviderFactory.create(this, 83);
        this.provider84 = ProviderFactory.create(this, 84);
        this.provider85 = ProviderFactory.create(this, 85);
        this.provider86 = ProviderFactory.create(this, 86);
        this.provider87 = ProviderFactory.create(this, 87);
        this.provider88 = ProviderFactory.create(this, 88);
        this.provider89 = ProviderFactory.create(this, 89);
        this.provider90 = ProviderFactory.create(this, 90);
        this.provider91 = ProviderFactory.create(this, 91);
        // Created without keeping the result
        Providers.scoped(new ComponentProvider2(this, 92));
        Providers.scoped(new ComponentProvider2(this, 93));
        Providers.scoped(new ComponentProvider2(this, 94));
        // Index 95 is scoped, while 96 on the next line comes from ProviderFactory.create. A
        // provider's route can only be read from its construction line, not from its number.
        this.provider95 = Providers.scoped(new ComponentProvider2(this, 95));
        this.provider96 = ProviderFactory.create(this, 96);
        // Scoped ComponentProvider2 run from 97 through 122 in listed order, with 120 left to the
        // factory run that follows.
        this.provider97 = Providers.scoped(new ComponentProvider2(this, 97));
        this.provider98 = Providers.scoped(new ComponentProvider2(this, 98));
        this.provider99 = Providers.scoped(new ComponentProvider2(this, 99));
        this.provider100 = Providers.scoped(new ComponentProvider2(this, 100));
        this.provider101 = Providers.scoped(new ComponentProvider2(this, 101));
        this.provider102 = Providers.scoped(new ComponentProvider2(this, 102));
        this.provider103 = Providers.scoped(new ComponentProvider2(this, 103));
        this.provider104 = Providers.scoped(new ComponentProvider2(this, 104));
        this.provider105 = Providers.scoped(new ComponentProvider2(this, 105));
        this.provider106 = Providers.scoped(new ComponentProvider2(this, 106));
        this.provider107 = Providers.scoped(new ComponentProvider2(this, 107));
        this.provider108 = Providers.scoped(new ComponentProvider2(this, 108));
        this.provider109 = Providers.scoped(new ComponentProvider2(this, 109));
        this.provider110 = Providers.scoped(new ComponentProvider2(this, 110));
        this.provider111 = Providers.scoped(new ComponentProvider2(this, 111));
        Providers.scoped(new ComponentProvider2(this, 112));
        this.provider113 = Providers.scoped(new ComponentProvider2(this, 113));
        this.provider114 = Providers.scoped(new ComponentProvider2(this, 114));
        this.provider115 = Providers.scoped(new ComponentProvider2(this, 115));
        this.provider116 = Providers.scoped(new ComponentProvider2(this, 116));
        this.provider117 = Providers.scoped(new ComponentProvider2(this, 117));
        this.provider118 = Providers.scoped(new ComponentProvider2(this, 118));
        this.provider119 = Providers.scoped(new ComponentProvider2(this, 119));
        this.provider121 = Providers.scoped(new ComponentProvider2(this, 121));
        this.provider122 = Providers.scoped(new ComponentProvider2(this, 122));
        // ProviderFactory.create run for 120 and 123 to 146, not in numeric order (124 and 125
        // come before 123).
        this.provider120 = ProviderFactory.create(this, 120);
        this.provider124 = ProviderFactory.create(this, 124);
        this.provider125 = ProviderFactory.create(this, 125);
        this.provider123 = ProviderFactory.create(this, 123);
        this.provider127 = ProviderFactory.create(this, 127);
        this.provider128 = ProviderFactory.create(this, 128);
        this.provider126 = ProviderFactory.create(this, 126);
        this.provider130 = ProviderFactory.create(this, 130);
        this.provider131 = ProviderFactory.create(this, 131);
        this.provider129 = ProviderFactory.create(this, 129);
        this.provider133 = ProviderFactory.create(this, 133);
        this.provider132 = ProviderFactory.create(this, 132);
        this.provider135 = ProviderFactory.create(this, 135);
        this.provider134 = ProviderFactory.create(this, 134);
        this.provider136 = ProviderFactory.create(this, 136);
        this.provider137 = ProviderFactory.create(this, 137);
        this.provider139 = ProviderFactory.create(this, 139);
        this.provider138 = ProviderFactory.create(this, 138);
        this.provider140 = ProviderFactory.create(this, 140);
        this.provider141 = ProviderFactory.create(this, 141);
        this.provider142 = ProviderFactory.create(this, 142);
        this.provider143 = ProviderFactory.create(this, 143);
        this.provider144 = ProviderFactory.create(this, 144);
        this.provider146 = ProviderFactory.create(this, 146);
        this.provider145 = ProviderFactory.create(this, 145);
        // Closing scoped run for 147 to 154. provider152 is the last field the constructor
        // assigns, and after it every final field holds a value.
        this.provider147 = Providers.scoped(new ComponentProvider2(this, 147));
        this.provider148 = Providers.scoped(new ComponentProvider2(this, 148));
        this.provider149 = Providers.scoped(new ComponentProvider2(this, 149));
        this.provider151 = Providers.scoped(new ComponentProvider2(this, 151));
        this.provider150 = Providers.scoped(new ComponentProvider2(this, 150));
        this.provider153 = Providers.scoped(new ComponentProvider2(this, 153));
        this.provider154 = Providers.scoped(new ComponentProvider2(this, 154));
        this.provider152 = Providers.scoped(new ComponentProvider2(this, 152));
    }

    /**
     * Static accessor that takes the module as an argument and returns the stored field unchanged.
     * It throws NullPointerException when passed null, because it dereferences the argument.
     */
    public static ServiceHolder getLoader(ServiceModule serviceModule) {
        return serviceModule.loader;
    }

    /**
     * Same pattern as getLoader, returning the client argument the module was built with.
     */
    public static ConfigSource getClient(ServiceModule serviceModule) {
        return serviceModule.client;
    }

    /**
     * Returns the factory-built provider with index 30, the last one created before delegate0 was
     * filled.
     */
    public static Disposable2 getProvider30(ServiceModule serviceModule) {
        return serviceModule.provider30;
    }

    /**
     * Returns the factory-built provider with index 9, created while delegate3 was still empty and
     * before delegate2 existed.
     */
    public static Disposable2 getProvider9(ServiceModule serviceModule) {
        return serviceModule.provider9;
    }

    /**
     * Returns the scoped ComponentProvider2 provider for index 1, built after holders 3 and 2 were
     * filled.
     */
    public static Disposable2 getProvider1(ServiceModule serviceModule) {
        return serviceModule.provider1;
    }

    /**
     * Returns the holder itself rather than its content: the same object that ValueHolder.set
     * received with the scoped provider of index 2 during construction.
     */
    public static ValueHolder getDelegate2(ServiceModule serviceModule) {
        return serviceModule.delegate2;
    }
}
