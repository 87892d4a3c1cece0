/*
 * Groups sixty ServiceProvider references, in two public sets of named fields, behind the
 * lookup.ProviderLookup and binding.ProviderBinder interfaces. Each entry's get() builds a new
 * object chosen by its stored kind. ServiceProvider handles kinds 0 through 59, so there are as
 * many fields as kinds. Which field holds which kind is decided wherever the fields are assigned,
 * not in this class.
 */
package app.di;

/** Holds the providers of the component. */
public final class ProviderRegistry implements lookup.ProviderLookup, binding.ProviderBinder {
    /**
     * The fields are neither final nor initialized here, so each reads as null until assigned;
     * calling get() on one before that throws NullPointerException.
     */
    public ServiceProvider factoryA;
    public ServiceProvider factoryB;
    public ServiceProvider factoryC;
    public ServiceProvider factoryD;
    public ServiceProvider factoryE;
    public ServiceProvider factoryF;
    public ServiceProvider factoryG;
    public ServiceProvider factoryH;
    public ServiceProvider factoryI;
    public ServiceProvider factoryJ;
    public ServiceProvider factoryK;
    public ServiceProvider factoryL;
    public ServiceProvider factoryM;
    public ServiceProvider factoryN;
    public ServiceProvider factoryO;
    public ServiceProvider factoryP;
    public ServiceProvider factoryQ;
    public ServiceProvider factoryR;
    public ServiceProvider factoryS;
    public ServiceProvider factoryT;
    public ServiceProvider factoryU;
    public ServiceProvider factoryV;
    public ServiceProvider factoryW;
    public ServiceProvider factoryX;
    public ServiceProvider factoryY;
    public ServiceProvider factoryZ;
    /**
     * The A0 to H0 suffixes continue the factory set past Z, bringing it to 34 entries.
     */
    public ServiceProvider factoryA0;
    public ServiceProvider factoryB0;
    public ServiceProvider factoryC0;
    public ServiceProvider factoryD0;
    public ServiceProvider factoryE0;
    public ServiceProvider factoryF0;
    public ServiceProvider factoryG0;
    public ServiceProvider factoryH0;
    /**
     * A second set of 26 entries, registryA to registryZ, of the same ServiceProvider type;
     * nothing in the type distinguishes it from the factory set.
     */
    public ServiceProvider registryA;
    public ServiceProvider registryB;
    public ServiceProvider registryC;
    public ServiceProvider registryD;
    public ServiceProvider registryE;
    public ServiceProvider registryF;
    public ServiceProvider registryG;
    public ServiceProvider registryH;
    public ServiceProvider registryI;
    public ServiceProvider registryJ;
    public ServiceProvider registryK;
    public ServiceProvider registryL;
    public ServiceProvider registryM;
    public ServiceProvider registryN;
    public ServiceProvider registryO;
    public ServiceProvider registryP;
    public ServiceProvider registryQ;
    public ServiceProvider registryR;
    public ServiceProvider registryS;
    public ServiceProvider registryT;
    public ServiceProvider registryU;
    public ServiceProvider registryV;
    public ServiceProvider registryW;
    public ServiceProvider registryX;
    public ServiceProvider registryY;
    public ServiceProvider registryZ;
}
