/*
 * Checks the translation of cells into board notation, and the bounds check of obtenerCelda, on a
 * 9x9 board.
 */
package juego.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import juego.modelo.Tablero;

import org.junit.jupiter.api.Test;

/**
 * Pruebas de las coordenadas del tablero y su notación.
 */
class CoordenadasTest {
	private final Tablero tablero = new Tablero(9, 9);

	@Test
	void traduccionSaltaLaIYCuentaFilasDesdeAbajo() throws Exception {
		assertEquals("A9", ConversorJugada.traducirCelda(tablero.obtenerCelda(0, 0), tablero));
		assertEquals("H5", ConversorJugada.traducirCelda(tablero.obtenerCelda(4, 7), tablero));
		assertEquals("J1", ConversorJugada.traducirCelda(tablero.obtenerCelda(8, 8), tablero));
	}

	@Test
	void celdaFueraDelTableroLanzaExcepcion() {
		// One step past each edge is tested. Valid indices run from 0 to 8.
		assertThrows(CoordenadasIncorrectasException.class, () -> tablero.obtenerCelda(-1, 0));
		assertThrows(CoordenadasIncorrectasException.class, () -> tablero.obtenerCelda(9, 0));
		assertThrows(CoordenadasIncorrectasException.class, () -> tablero.obtenerCelda(0, 9));
	}
}
