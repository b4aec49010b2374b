/*
 * Plays scripted moves on 9x9 boards through each arbitrator and checks the suicide, ko, capture
 * and winner rules. Players are registered first, so black (Ana) always opens and colours
 * alternate with every move.
 */
package juego.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import juego.modelo.Celda;
import juego.modelo.Color;
import juego.modelo.Tablero;
import juego.util.CoordenadasIncorrectasException;

import org.junit.jupiter.api.Test;

/**
 * Pruebas de las reglas de los árbitros.
 */
class ReglasTest {

	/** Registra a Ana (negras) y Luis (blancas). */
	private static Arbitro conJugadores(Arbitro arbitro) {
		arbitro.registrarJugadoresEnOrden("Ana");
		arbitro.registrarJugadoresEnOrden("Luis");
		return arbitro;
	}

	/** Juega por turnos en las celdas dadas por pares fila, columna. */
	private static void jugar(Arbitro arbitro, int... coordenadas) throws CoordenadasIncorrectasException {
		// Each pair of coordinates is one move, and turns alternate on each call. A coordinate
		// outside the board throws before that move is played.
		for (int i = 0; i < coordenadas.length; i += 2)
			arbitro.jugar(arbitro.obtenerTablero().obtenerCelda(coordenadas[i], coordenadas[i + 1]));
	}

	@Test
	void suicidioRechazadoSalvoQueCapture() throws Exception {
		Arbitro arbitro = conJugadores(new ArbitroAtariGoBasico(new Tablero(9, 9)));
		// Black stones at (0,1) and (1,0) leave a white stone in the corner with no liberty and no
		// capture, because black (0,1) still has (1,1) free.
		jugar(arbitro, 0, 1, 0, 2, 1, 0);
		Celda esquina = arbitro.obtenerTablero().obtenerCelda(0, 0);
		assertFalse(arbitro.esMovimientoLegal(esquina));
		// White (1,1) and (0,2) take every liberty of black (0,1) except the corner. A white stone
		// there now captures it and gains a liberty. Black's (8,8) only passes the turn.
		jugar(arbitro, 1, 1, 8, 8);
		assertTrue(arbitro.esMovimientoLegal(esquina));
		// Comprobar no modifica el tablero.
		assertTrue(esquina.estaVacia());
		assertFalse(arbitro.obtenerTablero().obtenerCelda(0, 1).estaVacia());
		assertEquals(0, arbitro.obtenerTablero().obtenerNumeroPiedrasCapturadas(Color.NEGRO));
	}

	@Test
	void koRechazadoAlMomentoYPermitidoTrasOtraJugada() throws Exception {
		Arbitro arbitro = conJugadores(new ArbitroAtariGoAvanzado(new Tablero(9, 9), 10));
		// White (4,4) sits inside three black stones. Black (4,5), inside three white stones,
		// captures it and keeps (4,4) as its only liberty. Cota 10 keeps the game going.
		jugar(arbitro, 3, 4, 3, 5, 4, 3, 4, 6, 5, 4, 5, 5, 0, 0, 4, 4, 4, 5);
		Celda ko = arbitro.obtenerTablero().obtenerCelda(4, 4);
		assertTrue(ko.estaVacia());
		// Retaking would capture black (4,5) and rebuild exactly the position stored before
		// black's last move, so it is ko.
		assertFalse(arbitro.esMovimientoLegal(ko));
		// The stored position now includes white (8,8), so the retake no longer repeats it.
		jugar(arbitro, 8, 8, 0, 8);
		assertTrue(arbitro.esMovimientoLegal(ko));
	}

	@Test
	void grupoEnEsquinaCapturadoEnteroYPrimeraCapturaGana() throws Exception {
		Arbitro arbitro = conJugadores(new ArbitroAtariGoBasico(new Tablero(9, 9)));
		// White (0,0) and (0,1) form one group whose last liberty is (1,1).
		jugar(arbitro, 0, 2, 0, 0, 1, 0, 0, 1);
		assertFalse(arbitro.estaAcabado());
		jugar(arbitro, 1, 1);
		Tablero tablero = arbitro.obtenerTablero();
		assertTrue(tablero.obtenerCelda(0, 0).estaVacia() && tablero.obtenerCelda(0, 1).estaVacia());
		assertEquals(2, tablero.obtenerNumeroPiedrasCapturadas(Color.BLANCO));
		assertEquals(0, tablero.obtenerNumeroPiedrasCapturadas(Color.NEGRO));
		assertEquals("Ana", arbitro.obtenerGanador().obtenerNombre());
	}

	@Test
	void avanzadoAcabaAlLlegarALaCota() throws Exception {
		Arbitro arbitro = conJugadores(new ArbitroAtariGoAvanzado(new Tablero(9, 9), 2));
		// White (1,0) captures the black corner stone: one capture, below the cota of 2.
		jugar(arbitro, 0, 0, 0, 1, 8, 8, 1, 0);
		assertEquals(1, arbitro.obtenerTablero().obtenerNumeroPiedrasCapturadas(Color.NEGRO));
		assertNull(arbitro.obtenerGanador());
		// White (1,8) captures black (0,8) the same way, which reaches 2.
		jugar(arbitro, 0, 8, 0, 7, 5, 5, 1, 8);
		assertTrue(arbitro.estaAcabado());
		assertEquals("Luis", arbitro.obtenerGanador().obtenerNombre());
	}
}
