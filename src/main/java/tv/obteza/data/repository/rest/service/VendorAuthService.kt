package tv.obteza.data.repository.rest.service

/**
 * Sign-in with outside vendors' accounts. The app makes no call through it yet, and the backend
 * stand-in serves none.
 */
interface VendorAuthService
