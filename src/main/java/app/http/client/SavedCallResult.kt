package app.http.client
