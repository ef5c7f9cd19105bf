/*
 * Empty interface that declares no methods or properties.
 */
package xyz.veldenia.common.api.authentication

interface AuthenticationRetrofitAPI
