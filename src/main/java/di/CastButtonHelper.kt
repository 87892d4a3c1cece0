package di

import app.di.Injector
import cast.CastRouteHolder

/** The one cast route holder that every drawer screen shares. */
internal val castButtonHelper: CastRouteHolder by lazy { Injector.get(CastRouteHolder::class.java) }
